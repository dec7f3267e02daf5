/*
 * Stands in for a Kv2UxItem whose source can be swapped at run time, through the constructor or
 * setSource. Each getter here reads the TemplateListProxy base's delegate field and returns null
 * while that field is null, instead of throwing, so code bound to the proxy can ask for values
 * before any item is attached. The asset list side of the item is handled by the base class.
 */
package com.cisco.sfp.trickmode.kv2.model.impl;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxItem;

public class Kv2UxItemProxy extends TemplateList.TemplateListProxy<Kv2UxAsset, Kv2UxItem> implements Kv2UxItem {
    public Kv2UxItemProxy(Kv2UxItem source) {
        super(source);
    }

    /**
     * Passes a null source, for a proxy whose item is attached later through setSource.
     */
    public Kv2UxItemProxy() {
        this(null);
    }

    @Override
    public void setSource(Kv2UxItem source) {
        super.setSource(source);
    }

    @Override
    public String getCategory() {
        return delegate == null ? null : delegate.getCategory();
    }

    @Override
    public String getEndTime() {
        return delegate == null ? null : delegate.getEndTime();
    }

    @Override
    public String getLogo() {
        return delegate == null ? null : delegate.getLogo();
    }

    @Override
    public String getNumber() {
        return delegate == null ? null : delegate.getNumber();
    }

    @Override
    public TimeShiftProgress getProgressBar() {
        return delegate == null ? null : delegate.getProgressBar();
    }

    @Override
    public String getSpeed() {
        return delegate == null ? null : delegate.getSpeed();
    }

    @Override
    public String getStartTime() {
        return delegate == null ? null : delegate.getStartTime();
    }

    /**
     * The two-dimensional time array is passed through exactly as the delegate returns it, or null
     * with no delegate.
     */
    @Override
    public String[][] getTime() {
        return delegate == null ? null : delegate.getTime();
    }

    @Override
    public String getTitle() {
        return delegate == null ? null : delegate.getTitle();
    }
}
