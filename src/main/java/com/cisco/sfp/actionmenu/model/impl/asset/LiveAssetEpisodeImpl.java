package com.cisco.sfp.actionmenu.model.impl.asset;

import com.cisco.sfp.actionmenu.model.api.asset.LiveAssetEpisode;

public class LiveAssetEpisodeImpl
    extends LiveAssetImpl
    implements LiveAssetEpisode {

  protected int episode;

  @Override
  public int getEpisode() {
    return this.episode;
  }

  public void setEpisode(final int episode) {
    this.episode = episode;
  }
}
