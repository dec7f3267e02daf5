/*
 * Extends an extended asset with a primitive episode number that reads as 0 until it is set.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import com.cisco.sfp.actionmenu.model.api.asset.EpisodeAsset;

public class EpisodeAssetImpl
    extends ExtendedAssetImpl
    implements EpisodeAsset {

  protected int episode;

  @Override
  public int getEpisode() {
    return this.episode;
  }

  public void setEpisode(final int episode) {
    this.episode = episode;
  }
}
