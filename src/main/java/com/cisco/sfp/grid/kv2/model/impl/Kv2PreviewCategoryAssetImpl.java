/*
 * Binds Kv2PreviewCategoryAsset to the Kv2LeftAnchorCategoryAssetImpl base and adds no members.
 */
package com.cisco.sfp.grid.kv2.model.impl;

import com.cisco.sfp.grid.kv2.model.api.Kv2PreviewCategoryAsset;

public class Kv2PreviewCategoryAssetImpl extends Kv2LeftAnchorCategoryAssetImpl implements Kv2PreviewCategoryAsset {
}
