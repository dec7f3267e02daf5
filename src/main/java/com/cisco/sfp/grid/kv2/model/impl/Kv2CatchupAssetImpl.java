/*
 * Binds Kv2CatchupAsset to the Kv2ServiceAssetImpl base and adds no members.
 */
package com.cisco.sfp.grid.kv2.model.impl;

import com.cisco.sfp.grid.kv2.model.api.Kv2CatchupAsset;

public class Kv2CatchupAssetImpl extends Kv2ServiceAssetImpl
        implements Kv2CatchupAsset {
}
