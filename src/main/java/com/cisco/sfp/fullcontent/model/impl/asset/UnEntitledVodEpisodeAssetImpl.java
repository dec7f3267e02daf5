/*
 * Adds a season and an episode number to the full-content unentitled VOD asset base.
 */
package com.cisco.sfp.fullcontent.model.impl.asset;

import com.cisco.sfp.fullcontent.model.api.asset.UnEntitledVodEpisodeAsset;

public class UnEntitledVodEpisodeAssetImpl extends UnEntitledVodAssetImpl implements UnEntitledVodEpisodeAsset {
    /**
     * An unset season stays null, while an unset episode reads 0.
     */
    protected Integer season;
    protected int episode;

    @Override
    public Integer getSeason() {
        return season;
    }

    public void setSeason(Integer season) {
        this.season = season;
    }

    @Override
    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }
}
