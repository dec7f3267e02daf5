/*
 * Record asset that also carries the episode data of EpisodeAsset.
 */
package com.cisco.sfp.filter.model.api.asset;

public interface RecordEpisodeAsset extends EpisodeAsset, RecordAsset {

}
