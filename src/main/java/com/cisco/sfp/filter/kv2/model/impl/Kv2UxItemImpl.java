/*
 * Holds one row of filter assets in a plain list and reports changes to registered leanback data
 * observers through its own DataObservable. Callers add assets to the public list directly, then
 * call a notify method so that observers refresh; the list itself sends nothing when it changes.
 * Category, channel, logo, title and default index are simple fields that stay null until their
 * setters run.
 */
package com.cisco.sfp.filter.kv2.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxItem;

import java.util.ArrayList;
import java.util.List;

public class Kv2UxItemImpl extends com.cisco.sfp.common.kv2.model.impl.Kv2UxItemImpl implements HasNotifyImpl, Kv2UxItem {

    /**
     * Public and mutable, and getCount and get read it directly. Any edit made here must be
     * followed by a matching notify call, for example notifyItemRangeInserted(2, 1) after adding
     * at index 2, or attached views stay stale.
     */
    public final List<Kv2UxAsset> assets = new ArrayList<>();
    /**
     * Observers registered on this item are held here, apart from the observable of any model that
     * contains the item.
     */
    protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();
    /**
     * Boxed so that an unset default reads as null. The setter takes a primitive int, so once set
     * it cannot be cleared back to null through that setter.
     */
    protected Integer defaultIndex;
    protected String category;
    protected String channel;
    protected String logo;
    protected String title;

    @Override
    public int getCount() {
        return assets.size();
    }

    @Override
    public Kv2UxAsset get(int index) {
        // Passes create as true, which makes no difference because the two-argument form ignores
        // the flag.
        return get(index, true);
    }

    @Override
    public Kv2UxAsset get(int index, boolean create) {
        // The create flag is ignored and the asset comes straight from the list. An index outside
        // 0 to getCount()-1 throws IndexOutOfBoundsException; with three assets, get(3) fails.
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

    /**
     * Tells every observer that the whole item may have changed. Use this when the exact range of
     * an edit is not known.
     */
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
     * Takes an int that is stored boxed. It is not checked against getCount, so an index past the
     * end is kept as given.
     */
    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    @Override
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
