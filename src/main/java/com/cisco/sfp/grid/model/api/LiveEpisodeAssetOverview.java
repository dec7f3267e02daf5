/*
 * Live episode in overview mode; the preview wrapper's build throws for it.
 */
package com.cisco.sfp.grid.model.api;

public interface LiveEpisodeAssetOverview
    extends AbstractLiveEpisodeAsset, OverviewAsset
{
}
