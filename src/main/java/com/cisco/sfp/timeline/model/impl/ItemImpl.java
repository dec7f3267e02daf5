/*
 * Mutable channel row holding its logos, name, number, lock and selection flags, and references to
 * its now, restart, next and catch-up content. Two separate Observable instances let listeners
 * follow the restart asset and the now asset independently. The setters for those assets only
 * store the reference and do not notify, so whoever updates them calls the matching notify method
 * afterwards. The channel name follows the literal-or-resource scheme: a non-null channelName
 * wins; otherwise a non-zero resource id is resolved through the stored Context.
 */
package com.cisco.sfp.timeline.model.impl;

import android.content.Context;

import com.cisco.sfp.common.Observable;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.timeline.model.api.CatchupAssetList;
import com.cisco.sfp.timeline.model.api.Item;
import com.cisco.sfp.timeline.model.api.LiveAsset;
import com.cisco.sfp.timeline.model.api.NextAssetList;
import com.cisco.sfp.timeline.model.api.RestartAsset;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class ItemImpl extends com.cisco.sfp.common.model.impl.ItemImpl implements Item {
    /**
     * Public and final: callers add logos directly to this list, and getChannelLogos returns this
     * same list rather than a copy.
     */
    public final List<Media> channelLogos = new ArrayList<>();

    protected int channelNameResId;

    protected int channelNumber;

    protected Boolean locked;

    protected LiveAsset nowAsset;

    protected Boolean selected;

    protected RestartAsset restartAsset;

    protected NextAssetList nextAssets;
    protected CatchupAssetList catchupAssets;

    /**
     * Kept separate from observableNowAsset so each notify method reaches only its own listeners.
     */
    public final Observable observableRestartAsset = new Observable();

    public final Observable observableNowAsset = new Observable();

    /**
     * transient keeps the Context out of Java serialization; only setChannelNameResId sets it.
     */
    protected transient Context context;

    protected String channelName;

    @Override
    public void addObserverRestartAsset(Observer observer) {
        observableRestartAsset.addObserver(observer);
    }

    @Override
    public void removeObserverRestartAsset(Observer observer) {
        observableRestartAsset.deleteObserver(observer);
    }

    public void notifyObserversRestartAsset() {
        // Called with no data argument, so listeners must re-read getRestartAsset themselves.
        observableRestartAsset.notifyObservers();
    }

    @Override
    public void addObserverNowAsset(Observer observer) {
        observableNowAsset.addObserver(observer);
    }

    @Override
    public void removeObserverNowAsset(Observer observer) {
        observableNowAsset.deleteObserver(observer);
    }

    public void notifyObserversNowAsset() {
        // Called with no data argument, so listeners must re-read getNowAsset themselves.
        observableNowAsset.notifyObservers();
    }

    @Override
    public CatchupAssetList getCatchupAssets() {
        return catchupAssets;
    }

    public void setCatchupAssets(CatchupAssetList value) {
        catchupAssets = value;
    }

    @Override
    public Iterable<Media> getChannelLogos() {
        return channelLogos;
    }

    @Override
    public String getChannelName() {
        // For example, with channelName null, a Context stored and channelNameResId non-zero, this
        // returns the resource string; with neither source set it returns null.
        return channelName != null ? channelName : (context != null && channelNameResId != 0 ? context.getString(channelNameResId) : null);
    }

    public void setChannelNameResId(Context context, int resId) {
        this.context = context;
        channelNameResId = resId;
    }

    public void setChannelName(String value) {
        channelName = value;
    }

    @Override
    public int getChannelNumber() {
        // An int field, so this is 0 until setChannelNumber is called.
        return channelNumber;
    }

    public void setChannelNumber(int value) {
        channelNumber = value;
    }

    @Override
    public Boolean isLocked() {
        // Boxed Boolean that is null until setLocked is called, so callers must check before
        // unboxing.
        return locked;
    }

    public void setLocked(Boolean value) {
        locked = value;
    }

    @Override
    public NextAssetList getNextAssets() {
        return nextAssets;
    }

    public void setNextAssets(NextAssetList value) {
        nextAssets = value;
    }

    @Override
    public LiveAsset getNowAsset() {
        return nowAsset;
    }

    public void setNowAsset(LiveAsset value) {
        // Only stores the reference; call notifyObserversNowAsset afterwards so listeners learn of
        // the new asset.
        nowAsset = value;
    }

    @Override
    public RestartAsset getRestartAsset() {
        return restartAsset;
    }

    public void setRestartAsset(RestartAsset value) {
        // Only stores the reference; call notifyObserversRestartAsset afterwards so listeners
        // learn of the new asset.
        restartAsset = value;
    }

    @Override
    public Boolean isSelected() {
        // Boxed Boolean that is null until setSelected is called, so callers must check before
        // unboxing.
        return selected;
    }

    public void setSelected(Boolean value) {
        selected = value;
    }

}
