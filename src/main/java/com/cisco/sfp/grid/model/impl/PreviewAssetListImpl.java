/*
 * Holds preview assets in a plain list, returns them by position, and passes observer registration
 * and change notifications to one data observable. Callers change the public assets list directly
 * and must then call a notify method; nothing here notifies observers automatically. It also
 * carries a default selection index, which stays null until it is set.
 */
package com.cisco.sfp.grid.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.impl.GroupImpl;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.grid.model.api.PreviewAsset;
import com.cisco.sfp.grid.model.api.PreviewAssetList;

import java.util.ArrayList;
import java.util.List;

public class PreviewAssetListImpl extends GroupImpl implements HasNotifyImpl, PreviewAssetList {

    /**
     * Public and mutable; registered observers only hear of changes through the notify methods
     * below.
     */
    public final List<PreviewAsset> assets = new ArrayList<>();
    protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();

    @Override
    public int getCount() {
        return assets.size();
    }

    @Override
    public PreviewAsset get(int position) {
        // Passes advance as true, but the two-argument version ignores the flag, so both overloads
        // return the same element.
        return get(position, true);
    }

    @Override
    public PreviewAsset get(int position, boolean advance) {
        // Positions outside 0 to getCount() minus one throw IndexOutOfBoundsException from the
        // list.
        return assets.get(position);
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
    public void notifyItemRangeChanged(int position, int itemCount) {
        observable.notifyItemRangeChanged(position, itemCount);
    }

    @Override
    public void notifyItemRangeInserted(int position, int itemCount) {
        observable.notifyItemRangeInserted(position, itemCount);
    }

    @Override
    public void notifyItemRangeRemoved(int position, int itemCount) {
        observable.notifyItemRangeRemoved(position, itemCount);
    }

    /* Property default selection index */

    protected Integer defaultIndex;

    @Override
    public Integer getDefaultIndex() {
        return defaultIndex;
    }

    @SuppressWarnings("unused")
    public void setDefaultIndex(int defaultIndex) {
        // The int is boxed on assignment, so once set through this method the index can no longer
        // return to null.
        this.defaultIndex = defaultIndex;
    }

}
