/*
 * Live asset that is also an episode, combining both contracts.
 */
package com.cisco.sfp.grid.model.api;

public interface AbstractLiveEpisodeAsset extends AbstractLiveAsset, EpisodeAsset {
}
