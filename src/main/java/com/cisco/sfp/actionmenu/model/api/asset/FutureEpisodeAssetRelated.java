/*
 * Joins the future episode and future related types with EpisodeAssetRelated.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface FutureEpisodeAssetRelated extends EpisodeAssetRelated, FutureAssetEpisode, FutureAssetRelated {

}
