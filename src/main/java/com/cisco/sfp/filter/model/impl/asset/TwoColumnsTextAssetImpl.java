/*
 * Free-text asset laid out as two columns, holding its rows as key and value Pair objects.
 */
package com.cisco.sfp.filter.model.impl.asset;

import com.cisco.sfp.filter.model.api.asset.Pair;
import com.cisco.sfp.filter.model.api.asset.TwoColumnsTextAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * TwoColumnsTextAsset implementation.
 */
public class TwoColumnsTextAssetImpl
	extends FreeTextAssetImpl
	implements TwoColumnsTextAsset {

	/**
	 * Public and mutable; getTexts returns this same list, so rows added here appear there in
	 * insertion order.
	 */
	public final List<Pair> texts = new ArrayList<Pair>();

	@Override
	public Iterable<Pair> getTexts() {
		return texts;
	}

}
