/*
 * Holds an ordered list of message items and exposes it through the list contract, with two
 * separate notification channels: leanback DataObservers added by registerObserver receive
 * list-structure events, while java.util.Observers added by addObserverItems receive only the
 * notifyObserversItems signal. The notify methods only forward events and never change items, so
 * callers edit the list first and then send the matching event themselves.
 */
package com.cisco.sfp.message.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.Observable;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.message.model.api.Model;
import com.cisco.sfp.message.model.api.item.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * Data model implementation class
 *
 * @param <I> type of {@link Item} used in this model
 */
public class ModelImpl<I extends Item> extends com.cisco.sfp.common.model.impl.ModelImpl implements HasNotifyImpl, Model<I> {

    /**
     * Public and mutable; getCount and get read it directly, so get throws
     * IndexOutOfBoundsException from ArrayList for a position outside 0..size-1.
     */
    public final List<I> items = new ArrayList<>();
    protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();
    public final Observable observableItems = new Observable();
    /**
     * Default index of this list
     */
    protected Integer defaultIndex;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public I get(int position) {
        return get(position, true);
    }

    @Override
    public I get(int position, boolean notify) {
        // The notify flag does not change the result; both get overloads return the same element.
        return items.get(position);
    }

    @Override
    public void registerObserver(ObjectAdapter.DataObserver observer) {
        this.observable.registerObserver(observer);
    }

    @Override
    public void unregisterObserver(ObjectAdapter.DataObserver observer) {
        this.observable.unregisterObserver(observer);
    }

    @Override
    public void unregisterAllObservers() {
        this.observable.unregisterAll();
    }

    @Override
    public void notifyChanged() {
        this.observable.notifyChanged();
    }

    @Override
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        this.observable.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        // Only forwards the range, so the list must already hold the new items: after appending
        // two items to a list of three, pass positionStart 3 and itemCount 2.
        this.observable.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        this.observable.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public Integer getDefaultIndex() {
        // Null until setDefaultIndex is called; afterwards it holds the last int given.
        return defaultIndex;
    }

    /**
     * Set the default index of this list
     *
     * @param defaultIndex the default index to set
     */
    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    @Override
    public void addObserverItems(Observer o) {
        this.observableItems.addObserver(o);
    }

    @Override
    public void removeObserverItems(Observer o) {
        this.observableItems.deleteObserver(o);
    }

    /**
     * Notify observers of an item change
     */
    public void notifyObserversItems() {
        this.observableItems.notifyObservers();
    }
}
