/*
 * Live asset that also carries an episode number; adds nothing else.
 */
package com.cisco.sfp.hub.model.api.asset;

public interface LiveEpisodeAsset extends EpisodeAsset, LiveAsset {

}
