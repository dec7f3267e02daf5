/*
 * Record asset with an episode number, adding no members of its own.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface RecordAssetEpisode extends EpisodeAsset, RecordAsset {


}
