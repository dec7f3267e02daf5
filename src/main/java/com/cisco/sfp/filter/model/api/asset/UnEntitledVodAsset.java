/*
 * VOD asset giving a genre, a price as a string and an integer duration.
 */
package com.cisco.sfp.filter.model.api.asset;

public interface UnEntitledVodAsset extends SixteenByNineAsset, TwoByThreeAsset, VodAsset {

    String getGenre();

    int getDuration();

    String getPrice();
}
