/*
 * Marks a currently airing asset that is also an episode.
 */
package com.cisco.sfp.timeline.model.api;

public interface LiveEpisodeAsset extends EpisodeAsset, LiveAsset {
}
