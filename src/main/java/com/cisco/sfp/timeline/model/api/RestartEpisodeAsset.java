/*
 * Marks a restartable asset that is also an episode.
 */
package com.cisco.sfp.timeline.model.api;

public interface RestartEpisodeAsset extends EpisodeAsset, RestartAsset {
}
