package com.cisco.sfp.filter.model.impl.asset;

import com.cisco.sfp.filter.model.api.asset.Asset;

/**
 * Default implementation of common Asset properties.
 */
public class AssetImpl
	extends com.cisco.sfp.common.model.impl.AssetImpl
	implements Asset {

	/**
	 * Transient, so default Java serialization leaves the tag out.
	 */
	protected transient Object tag;

}
