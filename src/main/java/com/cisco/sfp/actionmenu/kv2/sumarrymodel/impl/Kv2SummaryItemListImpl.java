/*
 * Exposes a summary item as a template list holding a single summary asset, whose block count sets
 * the list size. Assets come from a static cache keyed by the source item, so lists built for
 * equal items share one asset and any splicing configured on it; reset empties the cache.
 * Observers are held in a private observable and are notified only when notifyChanged is called.
 */
package com.cisco.sfp.actionmenu.kv2.sumarrymodel.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SummaryItem;
import com.cisco.sfp.actionmenu.kv2.sumarrymodel.api.Kv2SummaryItemList;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.HashMap;
import java.util.Set;

public class Kv2SummaryItemListImpl implements Kv2SummaryItemList {

    /**
     * Shared by all instances; entries stay until reset is called.
     */
    private static HashMap<Kv2SummaryItem, Kv2SummaryAsset> cache = new HashMap<Kv2SummaryItem, Kv2SummaryAsset>();

    private final TemplateList.DataObservable observable = new TemplateList.DataObservable();

    private String category;
    
    private Kv2SummaryAsset asset;

    public Kv2SummaryItemListImpl(Kv2SummaryItem source) {
        category = source.getCategory();
        asset = getSummaryAsset(source);
    }

    public static void reset() {
        cache.clear();
    }

    /**
     * Builds the asset from the item's line only the first time an item is seen; later calls
     * return the cached asset, so its line stays the one read then.
     */
    private static Kv2SummaryAsset getSummaryAsset(Kv2SummaryItem si) {
        Kv2SummaryAsset result;
        if (cache.containsKey(si)) {
            result = cache.get(si);
        } else {
            result = new Kv2SummaryAsset(si.getLine());
            cache.put(si, result);
        }
        return result;
    }

    @Override
    public String getCategory() {
    	return category;
    }

    @Override
    public Set<ActionInput> getActions() {
        return null;
    }

    @Override
    public Action getAction(ActionInput input) {
        return null;
    }

    @Override
    public int getCount() {
        return (asset!=null ? asset.getNbBloc() : 1);
    }

    @Override
    public Kv2SummaryAsset get(int i, boolean focused) {
    	return asset;
    }

    @Override
    public Kv2SummaryAsset get(int i) {
    	return asset;
    }

    @Override
    public Integer getDefaultIndex() {
        return null;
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

    public void notifyChanged() {
        observable.notifyChanged();
    }
}
