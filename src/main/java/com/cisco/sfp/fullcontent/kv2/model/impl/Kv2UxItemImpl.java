/*
 * Backs one row with a public ArrayList of assets and a DataObservable. Reads go straight to the
 * list, and change notifications are forwarded to the registered leanback
 * ObjectAdapter.DataObserver instances. Adding to or removing from the list notifies no one; the
 * caller must follow each edit with the matching notify call. The other fields are plain values
 * written by setters and returned unchanged by getters.
 */
package com.cisco.sfp.fullcontent.kv2.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxItem;

import java.util.ArrayList;
import java.util.List;

public class Kv2UxItemImpl<A extends Kv2UxAsset> extends com.cisco.sfp.common.kv2.model.impl.Kv2UxItemImpl implements Kv2UxItem<A>, HasNotifyImpl {
    /**
     * Public and filled directly by callers; its size sets the valid index range for get, from 0
     * to getCount() - 1.
     */
    public final List<A> assets = new ArrayList<>();
    protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();
    protected Integer defaultIndex;
    protected String category;
    protected String line;
    protected Boolean selected;

    @Override
    public int getCount() { return assets.size(); }

    /**
     * Passes loadAsync as true, but the two-argument overload ignores the flag, so both overloads
     * return the same element.
     */
    @Override
    public A get(int index) { return get(index, true); }

    @Override
    public A get(int index, boolean loadAsync) {
        // An index below 0 or at or above getCount() throws IndexOutOfBoundsException from
        // ArrayList.
        return assets.get(index);
    }

    @Override
    public void registerObserver(ObjectAdapter.DataObserver observer) { observable.registerObserver(observer); }

    @Override
    public void unregisterObserver(ObjectAdapter.DataObserver observer) { observable.unregisterObserver(observer); }

    @Override
    public void unregisterAllObservers() { observable.unregisterAll(); }

    /**
     * Each notify method forwards its arguments unchanged to the observable. For example, after
     * adding two assets at the end of a list of five, call notifyItemRangeInserted(5, 2).
     */
    @Override
    public void notifyChanged() { observable.notifyChanged(); }

    @Override
    public void notifyItemRangeChanged(int positionStart, int itemCount) { observable.notifyItemRangeChanged(positionStart, itemCount); }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) { observable.notifyItemRangeInserted(positionStart, itemCount); }

    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) { observable.notifyItemRangeRemoved(positionStart, itemCount); }

    @Override
    public Integer getDefaultIndex() {
        return defaultIndex;
    }

    /**
     * Takes a primitive int, so this setter can set the index but cannot reset it to null.
     */
    public void setDefaultIndex(int index) { defaultIndex = index; }

    @Override
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    @Override
    public Boolean isSelected() {
        return selected;
    }

    /**
     * Boxed Boolean, so isSelected returns null until a value is set.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
