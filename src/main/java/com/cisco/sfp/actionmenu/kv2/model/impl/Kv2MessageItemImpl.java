/*
 * Message item that adds a list of selectable label assets and change notification to the header
 * line it inherits. The public assets list is the only storage: getCount and get read it directly.
 * Observers registered through the leanback ObjectAdapter.DataObserver API hear of changes only
 * when a caller invokes a notify method after editing the list. defaultIndex is an optional
 * position, null until setDefaultIndex runs.
 */
package com.cisco.sfp.actionmenu.kv2.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2MessageItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SelectableLabelAsset;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * {@linkplain Kv2HeaderItemImpl Base class} for data model Kv2MessageItem.
 */
public class Kv2MessageItemImpl extends Kv2HeaderItemImpl implements Kv2MessageItem, HasNotifyImpl {

    /**
     * Exposed for direct editing, and edits are not reported until a notify method is called:
     * adding two assets after three existing ones is followed by notifyItemRangeInserted(3, 2).
     */
    public final List<Kv2SelectableLabelAsset> assets;

    protected final TemplateList.DataObservable observable;

    protected Integer defaultIndex;

    public Kv2MessageItemImpl() {
        super();
        assets = new ArrayList<>();
        observable = new TemplateList.DataObservable();
    }

    @Override
    public int getCount() {
        return assets.size();
    }

    @Override
    public Kv2SelectableLabelAsset get(int index) {
        // Delegates with notify set to true; an index outside 0..getCount()-1 makes the ArrayList
        // throw IndexOutOfBoundsException.
        return get(index, true);
    }

    @Override
    public Kv2SelectableLabelAsset get(int index, boolean notify) {
        return assets.get(index);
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

    public void setDefaultIndex(int value) {
        defaultIndex = value;
    }

}
