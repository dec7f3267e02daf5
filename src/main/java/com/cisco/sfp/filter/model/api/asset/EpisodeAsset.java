/*
 * Joins the common episode contract with this package's Asset root.
 */
package com.cisco.sfp.filter.model.api.asset;

public interface EpisodeAsset extends com.cisco.sfp.common.model.api.EpisodeAsset, Asset {

}
