/*
 * Adds no state; binds the hub AssetImpl base to the AbstractLiveTvAsset interface.
 */
package com.cisco.sfp.hub.model.impl.asset;

import com.cisco.sfp.hub.model.api.asset.AbstractLiveTvAsset;

public class AbstractLiveTvAssetImpl extends AssetImpl implements AbstractLiveTvAsset {
}
