/*
 * Implements PreviewAsset using only members inherited from AssetImpl.
 */
package com.cisco.sfp.grid.model.impl;

import com.cisco.sfp.grid.model.api.PreviewAsset;

public class PreviewAssetImpl extends AssetImpl implements PreviewAsset
{

}
