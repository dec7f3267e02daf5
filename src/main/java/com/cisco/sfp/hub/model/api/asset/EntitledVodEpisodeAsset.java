/*
 * Entitled VOD asset that also carries an episode number; nothing else.
 */
package com.cisco.sfp.hub.model.api.asset;

public interface EntitledVodEpisodeAsset extends EntitledVodAsset, EpisodeAsset {

}
