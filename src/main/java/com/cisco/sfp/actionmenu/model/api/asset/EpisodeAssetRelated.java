/*
 * Related asset that takes episode data from the common EpisodeAsset, not this package's.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface EpisodeAssetRelated extends AssetRelated, com.cisco.sfp.common.model.api.EpisodeAsset {

}
