/*
 * Future asset carrying an episode number; declares nothing of its own.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface FutureAssetEpisode extends EpisodeAsset, FutureAsset {


}
