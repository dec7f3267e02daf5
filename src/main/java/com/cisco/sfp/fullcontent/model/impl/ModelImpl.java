/*
 * Holds an ordered list of items and a crumbtrail of assets behind a list interface that Leanback
 * ObjectAdapter observers can watch. Reads go straight to the public items list. Change events go
 * out only when a caller invokes a notify method, which forwards to the shared DataObservable.
 */
package com.cisco.sfp.fullcontent.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.fullcontent.model.api.Model;
import com.cisco.sfp.fullcontent.model.api.asset.CrumbtrailAsset;
import com.cisco.sfp.fullcontent.model.api.item.Item;

import java.util.ArrayList;
import java.util.List;

public class ModelImpl<I extends Item> extends com.cisco.sfp.common.model.impl.ModelImpl implements HasNotifyImpl, Model<I> {
    /**
     * Changing this list sends no event by itself, so follow each change with the matching notify
     * call, e.g. append two items to a list of 5, then call notifyItemRangeInserted(5, 2).
     */
    public final List<I> items = new ArrayList<>();
    protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();
    public final List<CrumbtrailAsset> crumbtrail = new ArrayList<>();
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public I get(int index) {
        return get(index, true);
    }

    @Override
    public I get(int index, boolean notify) {
        // Indexes straight into items, so an index outside 0..getCount()-1 throws
        // IndexOutOfBoundsException.
        return items.get(index);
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
        this.observable.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        this.observable.notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * Null until setDefaultIndex is called, so callers must handle an unset default.
     */
    protected Integer defaultIndex;

    @Override
    public Integer getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    @Override
    public Iterable<CrumbtrailAsset> getCrumbtrail() {
        // Returns the live list, so later additions to crumbtrail show through this Iterable.
        return crumbtrail;
    }
}
