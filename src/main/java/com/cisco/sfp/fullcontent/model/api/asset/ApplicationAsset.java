/*
 * Asset that is both mixed and sixteen-by-nine, and adds a genre string.
 */
package com.cisco.sfp.fullcontent.model.api.asset;

public interface ApplicationAsset extends Asset, MixedAsset, SixteenByNineAsset {

    String getGenre();

}
