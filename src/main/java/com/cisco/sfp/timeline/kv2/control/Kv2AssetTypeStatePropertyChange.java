/*
 * Records a change of asset-type state as two Kv2AssetType values, each read from that state's
 * locator.
 */
package com.cisco.sfp.timeline.kv2.control;

import com.cisco.sfp.common.control2.StatePropertyChange;
import com.cisco.sfp.timeline.kv2.model.api.Kv2AssetType;

public class Kv2AssetTypeStatePropertyChange implements StatePropertyChange {

	public final Kv2AssetType oldValue;
	public final Kv2AssetType newValue;

	Kv2AssetTypeStatePropertyChange(final Kv2AssetTypeStateProperty oldValue,
			final Kv2AssetTypeStateProperty newValue) {
		this.oldValue = getAssetType(oldValue);
		this.newValue = getAssetType(newValue);
	}

	/**
	 * A null state or null locator gives null; an Undefined state still yields the type of the
	 * locator it was built with.
	 */
	static Kv2AssetType getAssetType(final Kv2AssetTypeStateProperty assetTypeStateProperty) {
		final Kv2AssetType ret;
		if (assetTypeStateProperty != null) {
			final Kv2AssetTypeLocatorProperty locator = assetTypeStateProperty.getLocatorProperty();
			if (locator != null) {
				ret = locator.getAssetType();
			} else {
				ret = null;
			}
		} else {
			ret = null;
		}
		return ret;
	}
}
