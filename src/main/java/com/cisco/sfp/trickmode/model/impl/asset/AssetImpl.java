/*
 * Shared concrete base for the trick-mode action assets, tying the common AssetImpl to the
 * trickmode Asset type.
 */
package com.cisco.sfp.trickmode.model.impl.asset;

import com.cisco.sfp.trickmode.model.api.asset.Asset;

public class AssetImpl extends com.cisco.sfp.common.model.impl.AssetImpl implements Asset {
}
