package com.cisco.sfp.filter.model.impl.asset;

import com.cisco.sfp.filter.model.api.asset.VodAsset;

/**
 * VodAsset implementation.
 */
public class VodAssetImpl
	extends ContentAssetImpl
	implements VodAsset {

}
