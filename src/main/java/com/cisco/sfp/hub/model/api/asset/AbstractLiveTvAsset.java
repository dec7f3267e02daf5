/*
 * Marker for assets that a LiveTvItem list can hold; no methods.
 */
package com.cisco.sfp.hub.model.api.asset;

public interface AbstractLiveTvAsset extends Asset {

}
