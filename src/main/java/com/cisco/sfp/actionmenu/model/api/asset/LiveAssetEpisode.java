/*
 * Live asset plus an episode number, with no members of its own.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface LiveAssetEpisode extends EpisodeAsset, LiveAsset {
}
