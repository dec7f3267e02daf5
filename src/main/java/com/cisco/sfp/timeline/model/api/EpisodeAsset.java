/*
 * Joins the common episode contract with the timeline asset contract.
 */
package com.cisco.sfp.timeline.model.api;

public interface EpisodeAsset extends com.cisco.sfp.common.model.api.EpisodeAsset, Asset {
}
