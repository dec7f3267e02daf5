/*
 * Plain asset type for two-by-three items, adding nothing to AssetImpl.
 */
package com.cisco.sfp.fullcontent.model.impl.asset;

import com.cisco.sfp.fullcontent.model.api.asset.TwoByThreeAsset;

public class TwoByThreeAssetImpl extends AssetImpl implements TwoByThreeAsset {
}
