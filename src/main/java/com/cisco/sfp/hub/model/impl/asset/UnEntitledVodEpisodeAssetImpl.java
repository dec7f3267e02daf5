/*
 * Extends the unentitled VOD asset, keeping its price lookup, with an episode number that reads 0
 * until set.
 */
package com.cisco.sfp.hub.model.impl.asset;

import com.cisco.sfp.hub.model.api.asset.UnEntitledVodEpisodeAsset;

public class UnEntitledVodEpisodeAssetImpl extends UnEntitledVodAssetImpl implements UnEntitledVodEpisodeAsset {

    protected int episode;

    @Override
    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }
}
