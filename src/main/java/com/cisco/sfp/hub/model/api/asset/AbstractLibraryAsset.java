/*
 * Marker for assets that a LibraryItem list can hold; no methods.
 */
package com.cisco.sfp.hub.model.api.asset;

public interface AbstractLibraryAsset extends Asset {

}
