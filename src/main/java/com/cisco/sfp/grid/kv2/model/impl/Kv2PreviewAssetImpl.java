/*
 * Binds Kv2PreviewAsset to the Kv2ServiceAssetImpl base and adds no members.
 */
package com.cisco.sfp.grid.kv2.model.impl;

import com.cisco.sfp.grid.kv2.model.api.Kv2PreviewAsset;

public class Kv2PreviewAssetImpl extends Kv2ServiceAssetImpl
        implements Kv2PreviewAsset {
}
