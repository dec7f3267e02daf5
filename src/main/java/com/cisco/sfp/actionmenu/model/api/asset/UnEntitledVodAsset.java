/*
 * Vod asset with the TwoByThree tag that adds a price held as a String.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface UnEntitledVodAsset extends TwoByThreeAsset, VodAsset {



    String getPrice();

}
