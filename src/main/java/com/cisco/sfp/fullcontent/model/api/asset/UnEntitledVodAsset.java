/*
 * Mixed, two-by-three VOD asset with a price string and a duration.
 */
package com.cisco.sfp.fullcontent.model.api.asset;

public interface UnEntitledVodAsset extends MixedAsset, TwoByThreeAsset, VodAsset {

    String getPrice();

    int getDuration();

}
