/*
 * The list of channel rows behind the timeline, exposed to adapters as an indexed, observable
 * list. Items live in a public ArrayList that callers edit directly. After each edit they call the
 * matching notify method, for example notifyItemRangeRemoved(2, 1) after removing the third row,
 * so registered DataObservers stay in step. A nullable default index is stored next to the rows.
 */
package com.cisco.sfp.timeline.kv2.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxModel;

import java.util.ArrayList;
import java.util.List;

public class Kv2UxModelImpl extends com.cisco.sfp.common.kv2.model.impl.Kv2UxModelImpl implements Kv2UxModel, HasNotifyImpl {
    public final List<Kv2UxItem> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Kv2UxItem get(int index) {
        return get(index, true);
    }

    /**
     * raw has no effect here, and an out-of-range index throws from ArrayList.
     */
    @Override
    public Kv2UxItem get(int index, boolean raw) {
        return items.get(index);
    }

    /**
     * Every register, unregister and notify call on this model is routed through this one
     * observable instance.
     */
    protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();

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

    /**
     * Null until setDefaultIndex runs. The int setter can't restore null.
     */
    protected Integer defaultIndex;

    @Override
    public Integer getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int index) {
        defaultIndex = index;
    }
}
