/*
 * Marker narrowing Asset for the sixteen-by-nine kind; it adds no members.
 */
package com.cisco.sfp.fullcontent.model.api.asset;

public interface SixteenByNineAsset extends Asset {

}
