/*
 * Holds a filter model's items in a plain list and fans change notifications out to leanback data
 * observers through one shared DataObservable. Reads go straight to the list, while every notify
 * method forwards its arguments to the observable unchanged. Changing the list does not notify
 * anyone by itself, so code that adds or removes items must follow up with the matching notify
 * call. The default index is separate state that stays null until set.
 */
package com.cisco.sfp.filter.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.filter.model.ModelUtils;
import com.cisco.sfp.filter.model.api.Model;
import com.cisco.sfp.filter.model.api.item.Item;

import java.util.ArrayList;
import java.util.List;

public class ModelImpl
	extends com.cisco.sfp.common.model.impl.ModelImpl
	implements HasNotifyImpl, Model {

	/**
	 * Public and directly mutable; changes here reach observers only through a later notifyChanged
	 * or range notification.
	 */
	public final List<Item> items = new ArrayList<Item>();

	/**
	 * Single observable that all register, unregister and notify calls go through.
	 */
	protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();

	/**
	 * Boxed so that null can mean no default index has been set.
	 */
	protected Integer defaultIndex;

	public ModelImpl() {
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Item get(int index) {
		return get(index, true);
	}

	/**
	 * The more flag is ignored; an index outside 0 to size minus 1 makes the list throw
	 * IndexOutOfBoundsException.
	 */
	@Override
	public Item get(int index, boolean more) {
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
	public void notifyItemRangeChanged(int start, int count) {
		observable.notifyItemRangeChanged(start, count);
	}

	@Override
	public void notifyItemRangeInserted(int start, int count) {
		observable.notifyItemRangeInserted(start, count);
	}

	@Override
	public void notifyItemRangeRemoved(int start, int count) {
		observable.notifyItemRangeRemoved(start, count);
	}

	@Override
	public Integer getDefaultIndex() {
		return defaultIndex;
	}

	/**
	 * Once set, it cannot be cleared back to null through this setter.
	 */
	public void setDefaultIndex(int value) {
		this.defaultIndex = value;
	}

	/**
	 * All refresh work is done by ModelUtils on this instance.
	 */
	public void refresh() {
		ModelUtils.refresh(this);
	}

}
