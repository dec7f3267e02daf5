/*
 * Plain asset type for mixed items, adding nothing to AssetImpl.
 */
package com.cisco.sfp.fullcontent.model.impl.asset;

import com.cisco.sfp.fullcontent.model.api.asset.MixedAsset;

public class MixedAssetImpl extends AssetImpl implements MixedAsset {
}
