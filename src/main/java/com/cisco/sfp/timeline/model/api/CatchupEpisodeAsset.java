/*
 * Marks an asset as both a catch-up asset and an episode.
 */
package com.cisco.sfp.timeline.model.api;

public interface CatchupEpisodeAsset extends CatchupAsset, EpisodeAsset {
}
