package com.cisco.sfp.hub.model.api.asset;

/**
 * Mixed into the live, recorded and VOD asset types to add an episode number.
 */
public interface EpisodeAsset extends Asset {
    /**
     * @return the episode number of the episode
     */
    int getEpisode();
}
