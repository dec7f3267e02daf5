/*
 * A selectable label item that keeps its option assets in a list and serves them through the
 * indexed list contract, with line, title and default index as plain fields. Reads go straight to
 * the list. Change events go through one observable that registered Leanback data observers listen
 * to. Nothing here fires events by itself, so code that edits the assets list must then call the
 * matching notify method.
 */
package com.cisco.sfp.message.kv2.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelAsset;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelItem;

import java.util.ArrayList;
import java.util.List;

public class Kv2SelectableLabelItemImpl
    extends Kv2UxItemImpl
    implements HasNotifyImpl, Kv2SelectableLabelItem
{

    /**
     * The reference is fixed but the contents are public and mutable, and direct edits send no
     * events to observers.
     */
    public final List<Kv2SelectableLabelAsset> assets = new ArrayList<Kv2SelectableLabelAsset>();
    protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();
    protected Integer defaultIndex;
    protected String line;
    protected String title;

    public int getCount() {
        return assets.size();
    }

    public Kv2SelectableLabelAsset get(int index) {
        return get(index, true);
    }

    /**
     * The index must lie in 0..getCount()-1, or ArrayList.get throws IndexOutOfBoundsException.
     */
    public Kv2SelectableLabelAsset get(int index, boolean checkBounds) {
        return assets.get(index);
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
     * Positions refer to the list after the edit; appending 2 assets to a list of 3 calls for
     * notifyItemRangeInserted(3, 2).
     */
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        observable.notifyItemRangeInserted(positionStart, itemCount);
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        observable.notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * This is null until setDefaultIndex runs, and the stored value is never checked against
     * getCount().
     */
    public Integer getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int value) {
        this.defaultIndex = value;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
