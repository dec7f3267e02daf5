/*
 * Extends the entitled VOD asset with an episode number. The number reads 0 until setEpisode is
 * called and is stored without a range check.
 */
package com.cisco.sfp.hub.model.impl.asset;

import com.cisco.sfp.hub.model.api.asset.EntitledVodEpisodeAsset;

public class EntitledVodEpisodeAssetImpl extends EntitledVodAssetImpl implements EntitledVodEpisodeAsset {

    protected int episode;

    @Override
    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }
}
