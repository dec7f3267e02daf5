/*
 * Keeps the upcoming assets in a public, mutable ArrayList and exposes them through count and
 * index access so adapters can bind to them. Observers register with a shared DataObservable. Any
 * change to assets must be followed by a matching notify call, such as
 * notifyItemRangeInserted(start, n) after appending n items, because the list does not notify on
 * its own.
 */
package com.cisco.sfp.timeline.kv2.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NextAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NextAssetList;

import java.util.ArrayList;
import java.util.List;

public class Kv2NextAssetListImpl extends Kv2UxGroupImpl implements Kv2NextAssetList, HasNotifyImpl {
    public final List<Kv2NextAsset> assets = new ArrayList<>();
    @Override
    public int getCount() {
        return assets.size();
    }

    @Override
    public Kv2NextAsset get(int index) {
        return get(index, true);
    }

    /**
     * Ignores raw. A bad index surfaces as IndexOutOfBoundsException from the backing list.
     */
    @Override
    public Kv2NextAsset get(int index, boolean raw) {
        return assets.get(index);
    }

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
     * Null means no default index has been chosen. It becomes non-null only through
     * setDefaultIndex.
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
