/*
 * A dialog-box item that carries ItemImpl's title, text and timeout plus an ordered list of
 * selectable labels, exposed through the list contract. Leanback DataObservers registered here
 * hear of changes only when a caller invokes one of the notify methods after editing data; these
 * methods never touch the list themselves.
 */
package com.cisco.sfp.message.model.impl.item;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.message.model.api.asset.SelectableLabelAsset;
import com.cisco.sfp.message.model.api.item.DialogBoxItem;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link com.cisco.sfp.message.model.api.item.DialogBoxItem} implementation
 */
@SuppressWarnings("WeakerAccess")
public class DialogBoxItemImpl extends ItemImpl implements HasNotifyImpl, DialogBoxItem {

    /**
     * Public and mutable; getCount and get read it directly, so get throws
     * IndexOutOfBoundsException for a position outside 0..size-1.
     */
    public final List<SelectableLabelAsset> data = new ArrayList<>();
    protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();
    /**
     * Default index of this list
     */
    protected Integer defaultIndex;

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SelectableLabelAsset get(int position) {
        return get(position, true);
    }

    @Override
    public SelectableLabelAsset get(int position, boolean check) {
        // The check flag has no effect; both overloads return the same label.
        return data.get(position);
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
        // Sends only the range event: remove the labels from data first, then call this with the
        // removed start and count so observers stay in step.
        this.observable.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public Integer getDefaultIndex() {
        // Returns null until setDefaultIndex has been called.
        return defaultIndex;
    }

    /**
     * Set the default index of this list
     *
     * @param defaultIndex the default index to set
     */
    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }
}
