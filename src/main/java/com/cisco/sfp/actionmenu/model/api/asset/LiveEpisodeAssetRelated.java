/*
 * Live related asset with episode data from EpisodeAssetRelated; it does not extend
 * LiveAssetEpisode.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface LiveEpisodeAssetRelated extends EpisodeAssetRelated, LiveAssetRelated {


}
