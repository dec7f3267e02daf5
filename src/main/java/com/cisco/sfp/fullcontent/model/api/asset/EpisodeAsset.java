/*
 * Joins the common episode contract with the full-content asset contract.
 */
package com.cisco.sfp.fullcontent.model.api.asset;

public interface EpisodeAsset extends com.cisco.sfp.common.model.api.EpisodeAsset, Asset {

}
