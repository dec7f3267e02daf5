/*
 * Adds no state; binds the hub AssetImpl base to the AbstractVodAsset interface.
 */
package com.cisco.sfp.hub.model.impl.asset;

import com.cisco.sfp.hub.model.api.asset.AbstractVodAsset;

public class AbstractVodAssetImpl extends AssetImpl  implements AbstractVodAsset {
}
