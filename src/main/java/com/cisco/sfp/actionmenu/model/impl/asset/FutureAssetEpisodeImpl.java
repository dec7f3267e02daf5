package com.cisco.sfp.actionmenu.model.impl.asset;

import com.cisco.sfp.actionmenu.model.api.asset.FutureAssetEpisode;

public class FutureAssetEpisodeImpl
    extends FutureAssetImpl
    implements FutureAssetEpisode {

  protected int episode;

  @Override
  public int getEpisode() {
    return this.episode;
  }

  public void setEpisode(final int episode) {
    this.episode = episode;
  }
}
