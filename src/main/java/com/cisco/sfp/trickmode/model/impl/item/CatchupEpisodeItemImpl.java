/*
 * A trick-mode catch-up item that also carries its episode number and season.
 */
package com.cisco.sfp.trickmode.model.impl.item;

import com.cisco.sfp.trickmode.model.api.item.CatchupEpisodeItem;

public class CatchupEpisodeItemImpl extends CatchupItemImpl implements CatchupEpisodeItem {

    /**
     * getEpisode returns 0 when nothing was set, while getSeason returns null, which a caller must
     * check before unboxing.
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
