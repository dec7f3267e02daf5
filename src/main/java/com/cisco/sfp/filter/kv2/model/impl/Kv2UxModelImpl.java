/*
 * Holds the rows of filter items in a plain list and reports changes to registered leanback data
 * observers through its own DataObservable. Callers edit the public list directly and then call
 * the notify method that matches the edit. The list itself sends no events, and the default index
 * stays null until it is set.
 */
package com.cisco.sfp.filter.kv2.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxModel;

import java.util.ArrayList;
import java.util.List;

public class Kv2UxModelImpl extends com.cisco.sfp.common.kv2.model.impl.Kv2UxModelImpl implements HasNotifyImpl, Kv2UxModel {

    /**
     * Public and mutable, and getCount and get read it directly. After adding two items at the end
     * of a list of five, call notifyItemRangeInserted(5, 2) so that observers see them.
     */
    public final List<Kv2UxItem> items = new ArrayList<>();
    /**
     * Observers registered on the model are held here, apart from those on each contained item.
     */
    protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();
    /**
     * Boxed so that an unset default reads as null. The primitive setter cannot restore null once
     * a value is set.
     */
    protected Integer defaultIndex;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Kv2UxItem get(int index) {
        // Passes create as true, which makes no difference because the two-argument form ignores
        // the flag.
        return get(index, true);
    }

    @Override
    public Kv2UxItem get(int index, boolean create) {
        // The create flag is ignored and the item comes straight from the list. An index outside 0
        // to getCount()-1 throws IndexOutOfBoundsException.
        return items.get(index);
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
        // Tells every observer that the whole model may have changed. This does not notify any
        // item's own observers.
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

    public void setDefaultIndex(int defaultIndex) {
        // Stored without a range check against getCount.
        this.defaultIndex = defaultIndex;
    }
}
