/*
 * Free-text asset holding one column of strings as an array.
 */
package com.cisco.sfp.filter.model.impl.asset;

import com.cisco.sfp.filter.model.api.asset.OneColumnTextAsset;

/**
 * OneColumnTextAsset implementation.
 */
public class OneColumnTextAssetImpl
	extends FreeTextAssetImpl
	implements OneColumnTextAsset {

	protected String[] texts;

	public OneColumnTextAssetImpl() {
	}

	@Override
	public String[] getTexts() {
		return texts;
	}

	/**
	 * Keeps the caller's array by reference; later writes to it are visible through getTexts.
	 */
	public void setTexts(String[] texts) {
		this.texts = texts;
	}

}
