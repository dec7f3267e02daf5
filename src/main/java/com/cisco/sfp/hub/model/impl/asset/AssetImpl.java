/*
 * Adds no state; joins the common AssetImpl base with the hub Asset interface.
 */
package com.cisco.sfp.hub.model.impl.asset;

import com.cisco.sfp.hub.model.api.asset.Asset;

public class AssetImpl extends com.cisco.sfp.common.model.impl.AssetImpl implements Asset {
}
