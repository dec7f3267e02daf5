/*
 * Top-level list of Kv2UxItem rows with an optional default index, plus a crumbtrail item and a
 * menu item held beside the list. Size and lookups come only from items, so getCount ignores
 * crumbtrail and menu: with three rows, a crumbtrail and a menu it returns 3. Observer
 * registration and every notify call go to the single DataObservable made in the constructor.
 * Edits to items must be followed by the matching notify call, because the list does not report
 * changes itself.
 */
package com.cisco.sfp.hub.kv2.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxModel;

import java.util.ArrayList;
import java.util.List;

public class Kv2UxModelImpl extends com.cisco.sfp.common.kv2.model.impl.Kv2UxModelImpl
                            implements HasNotifyImpl, Kv2UxModel {

    /**
     * Created empty and never replaced; positions passed to get index into it.
     */
    public final List<Kv2UxItem> items;

    /**
     * Stays null until setDefaultIndex is called, and the int setter cannot clear it again.
     */
    protected Integer defaultIndex;
    protected Kv2UxItem crumbtrail;
    protected Kv2UxItem menu;

    protected final TemplateList.DataObservable observable;

    public Kv2UxModelImpl() {
        super();
        this.items = new ArrayList<>();
        observable = new TemplateList.DataObservable();
    }

    @Override
    public Integer getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int defaultIndex){
        this.defaultIndex = defaultIndex;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Kv2UxItem get(int position) {
        return get(position, true);
    }

    @Override
    public Kv2UxItem get(int position, boolean allowEnqueue) {
        // An out-of-range position throws IndexOutOfBoundsException from the list.
        return items.get(position);
    }

    @Override
    public Kv2UxItem getCrumbtrail() {
        return crumbtrail;
    }

    public void setCrumbtrail(Kv2UxItem crumbtrail) {
        this.crumbtrail = crumbtrail;
    }

    @Override
    public Kv2UxItem getMenu() {
        return menu;
    }

    public void setMenu(Kv2UxItem menu) {
        this.menu = menu;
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

}
