/*
 * Adds an episode number and a season to a live asset: the primitive episode defaults to 0, while
 * the boxed season stays null until set.
 */
package com.cisco.sfp.timeline.model.impl;

import com.cisco.sfp.timeline.model.api.LiveEpisodeAsset;

public class LiveEpisodeAssetImpl extends LiveAssetImpl implements LiveEpisodeAsset {
    protected int episode;
    protected Integer season;

    @Override
    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int value) {
        episode = value;
    }

    @Override
    public Integer getSeason() {
        return season;
    }

    public void setSeason(Integer value) {
        season = value;
    }
}
