/*
 * Joins UnEntitledVodAsset with the Related types; duration, genre and price are only re-declared,
 * adding no contract.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface UnEntitledVodAssetRelated extends SixteenByNineAssetRelated, TwoByThreeAssetRelated, UnEntitledVodAsset, VodAssetRelated {

    @Override
    int getDuration();

    @Override
    String getGenre();

    @Override
    String getPrice();


}
