/*
 * Pin-code item built like the message item, but it holds Kv2CharAsset entries plus a pin string.
 * The public assets list backs getCount and get. The observable forwards registration and the four
 * notify calls to registered DataObservers, so whoever edits the list calls the matching notify
 * method afterward. pin and defaultIndex are plain fields, null until their setters run.
 */
package com.cisco.sfp.actionmenu.kv2.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2CharAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2PinCodeItem;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * {@linkplain Kv2HeaderItemImpl Base class} for data model Kv2PinCodeItem.
 */
public class Kv2PinCodeItemImpl extends Kv2HeaderItemImpl implements Kv2PinCodeItem, HasNotifyImpl {

    /**
     * Backing list read by getCount and get; replacing its contents, for example clearing five
     * entries and adding four, is reported to observers by notifyChanged.
     */
    public final List<Kv2CharAsset> assets;

    protected final TemplateList.DataObservable observable;

    protected String pin;

    /**
     * Boxed so that "no default" can be null.
     */
    protected Integer defaultIndex;

    public Kv2PinCodeItemImpl() {
        super();
        assets = new ArrayList<>();
        observable = new TemplateList.DataObservable();
    }

    @Override
    public int getCount() {
        return assets.size();
    }

    @Override
    public Kv2CharAsset get(int index) {
        return get(index, true);
    }

    @Override
    public Kv2CharAsset get(int index, boolean notify) {
        return assets.get(index);
    }

    @Override
    public void registerObserver(ObjectAdapter.DataObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterObserver(ObjectAdapter.DataObserver observer) {
        observable.unregisterObserver(observer);
    }

    @Override
    public void unregisterAllObservers() {
        observable.unregisterAll();
    }

    @Override
    public void notifyChanged() {
        observable.notifyChanged();
    }

    @Override
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        observable.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        observable.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        observable.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public Integer getDefaultIndex() {
        return defaultIndex;
    }

    /**
     * Takes an int, so once set the index cannot be returned to null through this class.
     */
    public void setDefaultIndex(int value) {
        defaultIndex = value;
    }

    @Override
    public String getPin() {
        return pin;
    }

    public void setPin(String value) {
        pin = value;
    }

}
