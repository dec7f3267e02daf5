package com.cisco.sfp.common.model.api;

/**
 * Asset that represents an episode of a series offered by a video provider.
 */
public interface EpisodeAsset extends Asset {
    /**
     * Season is boxed and may be null; the episode number is always set.
     */
    public Integer getSeason();

    public int getEpisode();
}
