package com.cisco.sfp.actionmenu.model.impl.asset;

import com.cisco.sfp.actionmenu.model.api.asset.UnEntitledVodEpisodeAsset;

public class UnEntitledVodEpisodeAssetImpl
    extends UnEntitledVodAssetImpl
    implements UnEntitledVodEpisodeAsset {

  protected int episode;

  @Override
  public int getEpisode() {
    return this.episode;
  }

  public void setEpisode(final int episode) {
    this.episode = episode;
  }
}
