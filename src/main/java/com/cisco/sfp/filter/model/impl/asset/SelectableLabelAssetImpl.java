/*
 * Text link asset with a selection flag.
 */
package com.cisco.sfp.filter.model.impl.asset;

import com.cisco.sfp.filter.model.api.asset.SelectableLabelAsset;

/**
 * SelectableLabelAsset implementation.
 */
public class SelectableLabelAssetImpl
	extends TextLinkAssetImpl
	implements SelectableLabelAsset {

	/**
	 * Boxed, so null means not set, and unboxing it throws NullPointerException.
	 */
	protected Boolean selected;

	@Override
	public Boolean isSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

}
