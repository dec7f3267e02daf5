/*
 * List-backed top-level model that holds Kv3UxItem rows in the public items list. A DataObservable
 * forwards change notifications to registered adapters. Callers edit items directly and then call
 * the matching notify method, and the default index is null until it is set.
 */
package com.cisco.sfp.timeline.kv3.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.kv2.model.impl.Kv2UxModelImpl;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.timeline.kv3.model.Kv3UxItem;
import com.cisco.sfp.timeline.kv3.model.Kv3UxModel;

import java.util.ArrayList;
import java.util.List;

public class Kv3UxModelImpl extends Kv2UxModelImpl implements HasNotifyImpl, Kv3UxModel {
    /**
     * getCount and get read this list directly; observers see changes only after a notify call.
     */
    public final List<Kv3UxItem> items = new ArrayList<>();

    protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();

    protected Integer defaultIndex;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Kv3UxItem get(final int index) {
        // Passes the call to the parental variant with true. That variant ignores the flag and
        // throws IndexOutOfBoundsException for an index outside 0..count-1.
        return get(index, true);
    }

    @Override
    public Kv3UxItem get(final int index, final boolean isParental) {
        return items.get(index);
    }

    @Override
    public void registerObserver(ObjectAdapter.DataObserver o) {
        observable.registerObserver(o);
    }

    @Override
    public void unregisterObserver(ObjectAdapter.DataObserver o) {
        observable.unregisterObserver(o);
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
        // Ranges are passed on unchecked; after appending 2 rows to 5, call
        // notifyItemRangeInserted(5, 2).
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
     * Takes a primitive int, so this method cannot put the index back to null.
     */
    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }
}
