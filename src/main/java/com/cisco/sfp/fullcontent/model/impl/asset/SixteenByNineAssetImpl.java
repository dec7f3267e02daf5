/*
 * Plain asset type for sixteen-by-nine items, adding nothing to AssetImpl.
 */
package com.cisco.sfp.fullcontent.model.impl.asset;

import com.cisco.sfp.fullcontent.model.api.asset.SixteenByNineAsset;

public class SixteenByNineAssetImpl extends AssetImpl implements SixteenByNineAsset {
}
