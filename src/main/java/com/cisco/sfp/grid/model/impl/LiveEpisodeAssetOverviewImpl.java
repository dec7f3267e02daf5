/*
 * Implements LiveEpisodeAssetOverview using only members inherited from
 * AbstractLiveEpisodeAssetImpl.
 */
package com.cisco.sfp.grid.model.impl;

import com.cisco.sfp.grid.model.api.LiveEpisodeAssetOverview;

public class LiveEpisodeAssetOverviewImpl extends AbstractLiveEpisodeAssetImpl implements LiveEpisodeAssetOverview
{

}
