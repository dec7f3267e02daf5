package com.cisco.sfp.filter.model.impl.asset;

import com.cisco.sfp.filter.model.api.asset.FreeTextAsset;

/**
 * FreeTextAsset implementation.
 */
public class FreeTextAssetImpl
	extends AssetImpl
	implements FreeTextAsset {

}
