/*
 * Implements FutureAssetOverview using only members inherited from AbstractFutureAssetImpl.
 */
package com.cisco.sfp.grid.model.impl;

import com.cisco.sfp.grid.model.api.FutureAssetOverview;

public class FutureAssetOverviewImpl extends AbstractFutureAssetImpl implements FutureAssetOverview
{
	
}
