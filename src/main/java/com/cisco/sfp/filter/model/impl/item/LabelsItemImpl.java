/*
 * Holds an ordered list of TextLinkAsset entries for an item and lets leanback DataObservers watch
 * it. Lookups go directly to the data list. Observers learn of edits only when a caller invokes
 * one of the notify methods, each forwarding to one shared DataObservable.
 */
package com.cisco.sfp.filter.model.impl.item;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.filter.model.api.asset.TextLinkAsset;
import com.cisco.sfp.filter.model.api.item.LabelsItem;

import java.util.ArrayList;
import java.util.List;

public class LabelsItemImpl extends ItemImpl implements HasNotifyImpl, LabelsItem {
	/**
	 * Edited directly by callers. Changes stay silent until a matching notify method is called.
	 */
	public final List<TextLinkAsset> data = new ArrayList<>();

	protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public TextLinkAsset get(int position) {
		return get(position, true);
	}

	@Override
	public TextLinkAsset get(int position, boolean notifyWhenLive) {
		// Both overloads end here and return data.get(position), which throws
		// IndexOutOfBoundsException outside 0 to getCount() - 1.
		return data.get(position);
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

	/**
	 * Example: after replacing the entry at index 4, call notifyItemRangeChanged(4, 1).
	 */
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
	 * Null until setDefaultIndex runs. Its int parameter means the field cannot be set back to
	 * null through it.
	 */
	protected Integer defaultIndex;

	@Override
	public Integer getDefaultIndex() {
		return defaultIndex;
	}

	public void setDefaultIndex(int defaultIndex) {
		this.defaultIndex = defaultIndex;
	}
}
