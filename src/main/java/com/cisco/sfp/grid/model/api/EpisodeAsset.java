/*
 * Joins the common episode contract with this package's Asset contract.
 */
package com.cisco.sfp.grid.model.api;

public interface EpisodeAsset extends com.cisco.sfp.common.model.api.EpisodeAsset, Asset {

}
