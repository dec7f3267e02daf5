/*
 * Future episode in overview mode; the preview wrapper's build throws for it.
 */
package com.cisco.sfp.grid.model.api;

public interface FutureEpisodeAssetOverview
    extends AbstractFutureEpisodeAsset, OverviewAsset
{
}
