/*
 * Empty marker interface, extended here only by the entitled and unentitled VOD assets.
 */
package com.cisco.sfp.filter.model.api.asset;

public interface TwoByThreeAsset extends Asset {

}
