/*
 * Marks an upcoming asset that is also an episode.
 */
package com.cisco.sfp.timeline.model.api;

public interface FutureEpisodeAsset extends EpisodeAsset, FutureAsset {
}
