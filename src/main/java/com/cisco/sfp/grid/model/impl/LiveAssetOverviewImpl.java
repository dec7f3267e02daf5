/*
 * Implements LiveAssetOverview using only members inherited from AbstractLiveAssetImpl.
 */
package com.cisco.sfp.grid.model.impl;

import com.cisco.sfp.grid.model.api.LiveAssetOverview;

public class LiveAssetOverviewImpl extends AbstractLiveAssetImpl implements LiveAssetOverview
{
	
}
