/*
 * Future linear asset that is also an episode; it adds no members.
 */
package com.cisco.sfp.fullcontent.model.api.asset;

public interface FutureAssetEpisode extends EpisodeAsset, FutureAsset {

}
