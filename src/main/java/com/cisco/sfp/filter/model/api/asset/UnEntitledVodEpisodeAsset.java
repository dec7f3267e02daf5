/*
 * Unentitled VOD asset that also carries episode data, with its own wrapper.
 */
package com.cisco.sfp.filter.model.api.asset;

public interface UnEntitledVodEpisodeAsset extends EpisodeAsset, UnEntitledVodAsset {

}
