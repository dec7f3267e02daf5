/*
 * Backs a 2x3 item with a list of 2x3 related assets, an optional default index and an observable
 * that passes change events on to leanback DataObservers. Callers edit the public list and then
 * report the affected range through the notify methods, which only forward to the observable.
 * Every getter reads current state directly.
 */
package com.cisco.sfp.actionmenu.model.impl.item;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.actionmenu.model.api.asset.TwoByThreeAssetRelated;
import com.cisco.sfp.actionmenu.model.api.item.TwoByThreeItem;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 2x3 item implementation supporting a default 2x3, and a list of 2x3.
 */
public class TwoByThreeItemImpl extends AbstractActionMenuItemImpl implements TwoByThreeItem, HasNotifyImpl {

    /**
     * Changed directly by callers. For example, after removing the last 3 of 10 assets, call
     * notifyItemRangeRemoved(7, 3).
     */
    public final List<TwoByThreeAssetRelated> data = new ArrayList<>();
    /**
     * Null until setDefaultIndex is called. The setter accepts any int without comparing it to
     * getCount().
     */
    protected Integer defaultIndex;
    protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TwoByThreeAssetRelated get(int index) {
        return get(index, true);
    }

    @Override
    public TwoByThreeAssetRelated get(int index, boolean bind) {
        // Throws IndexOutOfBoundsException for an index below 0 or at least getCount().
        return data.get(index);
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
        // The range is passed through as given. The observers interpret it against the list as it
        // is now.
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

    public void setDefaultIndex(int index) {
        this.defaultIndex = index;
    }
}
