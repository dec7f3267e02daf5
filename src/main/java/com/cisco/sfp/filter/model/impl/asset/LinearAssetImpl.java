/*
 * Content asset that adds a locked flag to the inherited title, synopsis, channel and image data.
 */
package com.cisco.sfp.filter.model.impl.asset;

import com.cisco.sfp.filter.model.api.asset.LinearAsset;

/**
 * Base implementation of Linear assets.
 */
public class LinearAssetImpl
	extends ContentAssetImpl
	implements LinearAsset {

	/**
	 * Boxed, so it stays null until setLocked is called.
	 */
	protected Boolean locked;

	public LinearAssetImpl() {
	}

	@Override
	public Boolean isLocked() {
		return locked;
	}

	public void setLocked(Boolean locked) {
		this.locked = locked;
	}

}
