/*
 * An ExtendedAsset that is also a SixteenByNineAsset and exposes a genre string.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface ApplicationAsset extends ExtendedAsset, SixteenByNineAsset {

    String getGenre();

}
