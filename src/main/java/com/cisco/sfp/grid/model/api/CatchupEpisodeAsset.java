/*
 * Recorded asset that is also an episode asset.
 */
package com.cisco.sfp.grid.model.api;

public interface CatchupEpisodeAsset extends CatchupAsset, EpisodeAsset {

}
