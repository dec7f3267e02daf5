/*
 * Stores the row and column state properties in the base class's stateProperties array, row at
 * index 0 and column at index 1. The getters hand them back with the generic types the controller
 * uses for items and assets.
 */
package com.cisco.sfp.filter.kv2.control;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.control2.StateImpl;
import com.cisco.sfp.common.control2.TemplateListStateProperty;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxModel;

public final class Kv2FilterState extends StateImpl {

	/**
	 * Argument order decides the slot: the first argument lands at index 0, which getRow reads,
	 * and the second at index 1, which getColumn reads.
	 */
	protected Kv2FilterState(
			TemplateListStateProperty rowStateProperty,
			TemplateListStateProperty columnStateProperty) {
		super(rowStateProperty, columnStateProperty);
	}

	/**
	 * The unchecked cast holds only because Kv2FilterController.createState passes the row
	 * property first.
	 */
	@SuppressWarnings("unchecked")
	public TemplateListStateProperty<Kv2UxItem, Kv2UxModel> getRow() {
		return (TemplateListStateProperty<Kv2UxItem, Kv2UxModel>) stateProperties[0];
	}
	
	@SuppressWarnings("unchecked")
	public TemplateListStateProperty<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>> getColumn() {
		// Column values are assets of the list that the row property produced.
		return (TemplateListStateProperty<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>>) stateProperties[1];
	}

}
