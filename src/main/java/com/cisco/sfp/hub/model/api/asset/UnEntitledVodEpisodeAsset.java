/*
 * Unentitled VOD asset that also carries an episode number; nothing more.
 */
package com.cisco.sfp.hub.model.api.asset;

public interface UnEntitledVodEpisodeAsset extends EpisodeAsset, UnEntitledVodAsset {

}
