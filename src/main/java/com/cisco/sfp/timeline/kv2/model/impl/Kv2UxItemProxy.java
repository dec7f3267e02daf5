/*
 * Presents a Kv2UxItem whose property reads are forwarded to a replaceable source item. A holder
 * can therefore point the same proxy at different channel rows. Each getter first checks the
 * delegate field inherited from UxElementProxy and returns null when it is null. An unbound proxy,
 * such as one built with the no-arg constructor, therefore yields all-null data instead of
 * throwing. setSource is overridden only to call the base version with the Kv2UxItem type.
 */
package com.cisco.sfp.timeline.kv2.model.impl;

import com.cisco.sfp.common.misc.UxElementProxy;
import com.cisco.sfp.timeline.kv2.model.api.Kv2AssetType;
import com.cisco.sfp.timeline.kv2.model.api.Kv2CatchupAssetList;
import com.cisco.sfp.timeline.kv2.model.api.Kv2CategoryAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NextAssetList;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NowAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2RestartAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;

import java.util.Observer;

public class Kv2UxItemProxy extends UxElementProxy<Kv2UxItem> implements Kv2UxItem {
    /**
     * The given source may be null, which leaves the proxy unbound.
     */
    public Kv2UxItemProxy(Kv2UxItem source) {
        super(source);
    }

    /**
     * Passes null to the other constructor, so every getter returns null until a source is
     * supplied.
     */
    public Kv2UxItemProxy() {
        this(null);
    }

    @Override
    public void setSource(Kv2UxItem source) {
        super.setSource(source);
    }

    @Override
    public void addObserverRestart(Observer observer) {

    }

    @Override
    public void removeObserverRestart(Observer observer) {

    }

    @Override
    public void addObserverNow(Observer observer) {

    }

    @Override
    public void removeObserverNow(Observer observer) {

    }

    @Override
    public Kv2CatchupAssetList getCatchup() {
        // This null guard is repeated in each getter so that reading an unbound proxy gives null
        // rather than a NullPointerException. For example, a proxy built with no source returns
        // null from getCatchup.
        return delegate == null ? null : delegate.getCatchup();
    }

    @Override
    public Kv2CategoryAsset getCatchupLabel() {
        return delegate == null ? null : delegate.getCatchupLabel();
    }

    @Override
    public String getChannel() {
        return delegate == null ? null : delegate.getChannel();
    }

    @Override
    public Kv2AssetType getDefaultAssetType() {
        // Returns null both when no source is set and when the source itself has no default asset
        // type, so callers can't tell the two cases apart.
        return delegate == null ? null : delegate.getDefaultAssetType();
    }

    @Override
    public String getIcon() {
        return delegate == null ? null : delegate.getIcon();
    }

    @Override
    public String getLogo() {
        return delegate == null ? null : delegate.getLogo();
    }

    @Override
    public Kv2NextAssetList getNext() {
        return delegate == null ? null : delegate.getNext();
    }

    @Override
    public Kv2CategoryAsset getNextLabel() {
        return delegate == null ? null : delegate.getNextLabel();
    }

    @Override
    public Kv2NowAsset getNow() {
        return delegate == null ? null : delegate.getNow();
    }

    @Override
    public String getNumber() {
        return delegate == null ? null : delegate.getNumber();
    }

    @Override
    public Kv2RestartAsset getRestart() {
        return delegate == null ? null : delegate.getRestart();
    }

    @Override
    public Kv2CategoryAsset getRestartLabel() {
        return delegate == null ? null : delegate.getRestartLabel();
    }
}
