package com.cisco.sfp.filter.model.impl.asset;

import com.cisco.sfp.filter.model.api.asset.TwoByThreeAsset;

/**
 * TwoByThreeAsset implementation.
 */
public class TwoByThreeAssetImpl
	extends AssetImpl
	implements TwoByThreeAsset {

}
