/*
 * Adds no state; binds the hub AssetImpl base to the AbstractLibraryAsset interface.
 */
package com.cisco.sfp.hub.model.impl.asset;

import com.cisco.sfp.hub.model.api.asset.AbstractLibraryAsset;

public class AbstractLibraryAssetImpl extends AssetImpl implements AbstractLibraryAsset {
}
