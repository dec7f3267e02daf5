/*
 * Recording asset that also carries an episode number; adds nothing else.
 */
package com.cisco.sfp.hub.model.api.asset;

public interface RecordEpisodeAsset extends EpisodeAsset, RecordAsset {

}
