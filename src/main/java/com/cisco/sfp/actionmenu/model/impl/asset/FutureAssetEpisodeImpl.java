/*
 * Adds an episode number and a nullable season to a future linear asset, serving both the asset
 * and the related-asset future episode types.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import com.cisco.sfp.actionmenu.model.api.asset.FutureAssetEpisode;
import com.cisco.sfp.actionmenu.model.api.asset.FutureEpisodeAssetRelated;

public class FutureAssetEpisodeImpl
    extends FutureAssetImpl
    implements FutureAssetEpisode,
        FutureEpisodeAssetRelated {

  protected int episode;

  /**
   * Null means no season; episode is primitive and reads 0 until it is set.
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
