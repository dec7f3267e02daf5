/*
 * Joins the entitled Vod episode type with both Related parents, adding nothing.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface EntitledVodEpisodeAssetRelated extends EntitledVodAssetRelated, EntitledVodEpisodeAsset, EpisodeAssetRelated {



}
