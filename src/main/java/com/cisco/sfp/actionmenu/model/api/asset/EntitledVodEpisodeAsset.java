/*
 * Adds the episode number from EpisodeAsset to EntitledVodAsset, with no members.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface EntitledVodEpisodeAsset extends EntitledVodAsset, EpisodeAsset {


}
