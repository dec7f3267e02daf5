/*
 * Backs a catch-up asset list with a plain ArrayList and forwards observer registration and change
 * notices to a TemplateList.DataObservable. Edits to the public assets list are not reported by
 * the list itself, and nothing here calls the notify methods. Callers that change assets must
 * therefore call the matching notify method themselves.
 */
package com.cisco.sfp.timeline.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.impl.GroupImpl;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.timeline.model.api.CatchupAsset;
import com.cisco.sfp.timeline.model.api.CatchupAssetList;

import java.util.ArrayList;
import java.util.List;

public class CatchupAssetListImpl extends GroupImpl implements HasNotifyImpl, CatchupAssetList {
    public final List<CatchupAsset> assets = new ArrayList<>();

    protected Integer defaultIndex;

    protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();

    @Override
    public int getCount() {
        // Reflects the list size at the moment of the call.
        return assets.size();
    }

    @Override
    public CatchupAsset get(int position) {
        // Delegates to the two-argument get with notify true.
        return get(position, true);
    }

    @Override
    public CatchupAsset get(int position, boolean notify) {
        // Positions outside 0 to getCount minus 1 throw IndexOutOfBoundsException from ArrayList.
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
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        observable.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        // Range arguments pass through unchecked and must describe the edited span. For example,
        // appending two assets to a list of three means notifyItemRangeInserted(3, 2).
        observable.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        observable.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public Integer getDefaultIndex() {
        // Null until setDefaultIndex is first called. The setter takes a primitive, so null cannot
        // be set back.
        return defaultIndex;
    }

    public void setDefaultIndex(int value) {
        defaultIndex = value;
    }
}
