/*
 * Marker narrowing Asset for use in mixed models; it adds no members.
 */
package com.cisco.sfp.fullcontent.model.api.asset;

public interface MixedAsset extends Asset {

}
