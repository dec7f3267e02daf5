/*
 * Asset with an episode number that defaults to 0 and is stored as given, with no range check.
 */
package com.cisco.sfp.hub.model.impl.asset;

import com.cisco.sfp.hub.model.api.asset.EpisodeAsset;

public class EpisodeAssetImpl extends AssetImpl implements EpisodeAsset {

    protected int episode;

    @Override
    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }
}
