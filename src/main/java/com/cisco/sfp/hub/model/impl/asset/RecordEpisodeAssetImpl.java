/*
 * Extends the recording asset with an episode number. It is 0 until setEpisode is called and is
 * stored unchecked.
 */
package com.cisco.sfp.hub.model.impl.asset;

import com.cisco.sfp.hub.model.api.asset.RecordEpisodeAsset;

public class RecordEpisodeAssetImpl extends RecordAssetImpl implements RecordEpisodeAsset {

    protected int episode;

    @Override
    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }
}
