/*
 * A trick-mode live item that also carries its episode number and season.
 */
package com.cisco.sfp.trickmode.model.impl.item;

import com.cisco.sfp.trickmode.model.api.item.LiveEpisodeItem;

public class LiveEpisodeItemImpl extends LiveItemImpl implements LiveEpisodeItem {

    /**
     * The season is a boxed Integer that stays null when unset; the episode is a primitive int
     * that stays 0.
     */
    protected int episode;
    protected Integer season;

    @Override
    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    @Override
    public Integer getSeason() {
        return season;
    }

    public void setSeason(Integer season) {
        this.season = season;
    }
}
