package com.cisco.sfp.actionmenu.model.impl.asset;

import com.cisco.sfp.actionmenu.model.api.asset.EntitledVodEpisodeAsset;

public class EntitledVodEpisodeAssetImpl
    extends EntitledVodAssetImpl
    implements EntitledVodEpisodeAsset {

  protected int episode;

  @Override
  public int getEpisode() {
    return this.episode;
  }

  public void setEpisode(final int episode) {
    this.episode = episode;
  }
}
