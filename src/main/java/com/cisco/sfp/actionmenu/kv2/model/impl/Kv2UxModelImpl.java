/*
 * Model holding an ordered list of Kv2UxItem rows, an optional default position and one metadata
 * asset. Row access runs through getCount and get on the public items list. Observer registration
 * and the notify calls forward to one DataObservable, so a caller that edits items then reports
 * the change, for example notifyItemRangeChanged(0, 1) after replacing the first row. asset and
 * defaultIndex are plain fields, null until set.
 */
package com.cisco.sfp.actionmenu.kv2.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2ActionMenuMetadataAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * {@linkplain com.cisco.sfp.common.kv2.model.impl.Kv2UxModelImpl Base class} for data model Kv2UxModel.
 */
public class Kv2UxModelImpl extends com.cisco.sfp.common.kv2.model.impl.Kv2UxModelImpl implements Kv2UxModel, HasNotifyImpl {

    /**
     * Final reference, so the list object stays the same for the model's lifetime while its
     * contents may change; getCount is its size.
     */
    public final List<Kv2UxItem> items;

    protected final TemplateList.DataObservable observable;

    protected Integer defaultIndex;

    /**
     * Metadata asset returned by getAsset; Kv2UxModelProxy reads it through its delegate's
     * getAsset.
     */
    protected Kv2ActionMenuMetadataAsset asset;

    public Kv2UxModelImpl() {
        super();
        items = new ArrayList<>();
        observable = new TemplateList.DataObservable();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Kv2UxItem get(int index) {
        return get(index, true);
    }

    @Override
    public Kv2UxItem get(int index, boolean notify) {
        // Index 0 is the first row added; any index outside 0..getCount()-1 throws
        // IndexOutOfBoundsException from ArrayList.
        return items.get(index);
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

    /**
     * Any int is stored unchecked, so a value at or beyond getCount() is kept as given.
     */
    public void setDefaultIndex(int value) {
        defaultIndex = value;
    }

    @Override
    public Kv2ActionMenuMetadataAsset getAsset() {
        return asset;
    }

    public void setAsset(Kv2ActionMenuMetadataAsset value) {
        asset = value;
    }

}
