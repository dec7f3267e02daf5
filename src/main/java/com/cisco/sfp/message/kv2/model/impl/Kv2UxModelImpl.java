/*
 * A generic item-list model that the free-text, progress and selectable label models extend. Items
 * sit in a public list that is read by index, and one observable passes change events to
 * registered Leanback data observers. The notify methods only forward events and never touch the
 * list, so whoever edits item must report the change afterwards with matching positions.
 */
package com.cisco.sfp.message.kv2.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.message.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.message.kv2.model.api.Kv2UxModel;

import java.util.ArrayList;
import java.util.List;

public class Kv2UxModelImpl<I extends Kv2UxItem>
    extends com.cisco.sfp.common.kv2.model.impl.Kv2UxModelImpl
    implements HasNotifyImpl, Kv2UxModel<I>
{

    /**
     * The reference is fixed but the contents are public and mutable, and adding or removing
     * entries directly sends no events.
     */
    public final List<I> item = new ArrayList<I>();
    protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();
    protected Integer defaultIndex;

    public int getCount() {
        return item.size();
    }

    public I get(int index) {
        return get(index, true);
    }

    /**
     * The index must lie in 0..getCount()-1, or ArrayList.get throws IndexOutOfBoundsException;
     * for an empty model, any index throws.
     */
    public I get(int index, boolean checkBounds) {
        return item.get(index);
    }

    public void registerObserver(ObjectAdapter.DataObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterObserver(ObjectAdapter.DataObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void unregisterAllObservers() {
        observable.unregisterAll();
    }

    public void notifyChanged() {
        observable.notifyChanged();
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        observable.notifyItemRangeChanged(positionStart, itemCount);
    }

    /**
     * Example: after removing 2 items from index 1 of a 5-item list, report
     * notifyItemRangeRemoved(1, 2).
     */
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        observable.notifyItemRangeInserted(positionStart, itemCount);
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        observable.notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * This is null until setDefaultIndex runs, so callers must handle null.
     */
    public Integer getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int value) {
        this.defaultIndex = value;
    }

}
