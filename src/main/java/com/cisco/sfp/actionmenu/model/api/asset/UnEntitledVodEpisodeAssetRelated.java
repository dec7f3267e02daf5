/*
 * Joins the UnEntitled Vod episode and related types, adding no members.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface UnEntitledVodEpisodeAssetRelated extends EpisodeAssetRelated, UnEntitledVodAssetRelated,
        UnEntitledVodEpisodeAsset {

}
