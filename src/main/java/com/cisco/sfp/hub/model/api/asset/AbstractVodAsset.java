/*
 * Marker for assets that a VodItem list can hold; no methods.
 */
package com.cisco.sfp.hub.model.api.asset;

public interface AbstractVodAsset extends Asset {

}
