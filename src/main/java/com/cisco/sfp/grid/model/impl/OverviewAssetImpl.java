/*
 * Implements OverviewAsset using only members inherited from AssetImpl.
 */
package com.cisco.sfp.grid.model.impl;

import com.cisco.sfp.grid.model.api.OverviewAsset;

public class OverviewAssetImpl extends AssetImpl implements OverviewAsset
{

}
