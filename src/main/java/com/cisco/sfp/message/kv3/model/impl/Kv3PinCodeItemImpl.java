package com.cisco.sfp.message.kv3.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.message.kv3.model.api.Kv3CharAsset;
import com.cisco.sfp.message.kv3.model.api.Kv3PinCodeItem;
import com.cisco.sfp.message.model.impl.item.ItemImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of character keys for the pin keyboard. assets is filled and mutated directly by callers,
 * who must call a notify method afterwards.
 */
public class Kv3PinCodeItemImpl extends ItemImpl implements HasNotifyImpl, Kv3PinCodeItem {
    public final List<Kv3CharAsset> assets = new ArrayList<>();
    protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();
    /**
     * Null until setDefaultIndex is called, and getDefaultIndex returns it as it is.
     */
    protected Integer defaultIndex;

    @Override
    public int getCount() {
        return assets.size();
    }

    @Override
    public Kv3CharAsset get(int index) {
        return get(index, true);
    }

    @Override
    public Kv3CharAsset get(int index, boolean onlyAvailable) {
        // onlyAvailable is ignored; an out-of-range index throws IndexOutOfBoundsException.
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

    /**
     * Notifies that the data set has changed to all registered observers.
     */
    @Override
    public void notifyChanged() {
        observable.notifyChanged();
    }

    /**
     * Notify that item ranges have changed
     *
     * @param positionStart the starting position
     * @param itemCount     the number of items changed
     */
    @Override
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        observable.notifyItemRangeChanged(positionStart, itemCount);
    }

    /**
     * Notify that item ranges have been added
     *
     * @param positionStart the starting position
     * @param itemCount     the number of items added
     */
    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        observable.notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * Notify that item ranges have been removed
     *
     * @param positionStart the starting position
     * @param itemCount     the number of items removed
     */
    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        observable.notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * @return The default selectable label index in this row of items.
     */
    @Override
    public Integer getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }
}
