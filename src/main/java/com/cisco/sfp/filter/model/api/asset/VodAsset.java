/*
 * Empty subtype of ContentAsset that groups the entitled and unentitled VOD assets.
 */
package com.cisco.sfp.filter.model.api.asset;

public interface VodAsset extends ContentAsset {

}
