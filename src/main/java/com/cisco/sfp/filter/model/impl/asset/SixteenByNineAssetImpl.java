package com.cisco.sfp.filter.model.impl.asset;

import com.cisco.sfp.filter.model.api.asset.SixteenByNineAsset;

/**
 * SixteenByNineAsset implementation.
 */
public class SixteenByNineAssetImpl
	extends AssetImpl
	implements SixteenByNineAsset {

}
