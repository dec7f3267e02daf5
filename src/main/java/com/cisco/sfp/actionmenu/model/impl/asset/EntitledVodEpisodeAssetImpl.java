/*
 * Adds an episode number and an optional season to an entitled VOD asset, serving both the asset
 * and the related-asset episode types.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import com.cisco.sfp.actionmenu.model.api.asset.EntitledVodEpisodeAsset;
import com.cisco.sfp.actionmenu.model.api.asset.EntitledVodEpisodeAssetRelated;

public class EntitledVodEpisodeAssetImpl
    extends EntitledVodAssetImpl
    implements EntitledVodEpisodeAsset,
        EntitledVodEpisodeAssetRelated {

  protected int episode;

  /**
   * Boxed so an unknown season stays null, unlike episode, which defaults to 0.
   */
  protected Integer season;

  @Override
  public int getEpisode() {
    return this.episode;
  }

  public void setEpisode(final int episode) {
    this.episode = episode;
  }

  @Override
  public Integer getSeason() {
    return this.season;
  }

  public void setSeason(final Integer season) {
    this.season = season;
  }
}
