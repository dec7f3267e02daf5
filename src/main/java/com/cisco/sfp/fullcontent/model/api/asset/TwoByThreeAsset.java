/*
 * Marker narrowing Asset for the two-by-three kind; it adds no members.
 */
package com.cisco.sfp.fullcontent.model.api.asset;

public interface TwoByThreeAsset extends Asset {

}
