/*
 * Adds an episode number to UnEntitledVodAsset and declares nothing else.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface UnEntitledVodEpisodeAsset extends EpisodeAsset, UnEntitledVodAsset {


}
