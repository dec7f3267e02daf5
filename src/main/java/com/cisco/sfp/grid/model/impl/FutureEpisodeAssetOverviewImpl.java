/*
 * Implements FutureEpisodeAssetOverview using only members inherited from
 * AbstractFutureEpisodeAssetImpl.
 */
package com.cisco.sfp.grid.model.impl;

import com.cisco.sfp.grid.model.api.FutureEpisodeAssetOverview;

public class FutureEpisodeAssetOverviewImpl extends AbstractFutureEpisodeAssetImpl implements FutureEpisodeAssetOverview
{

}
