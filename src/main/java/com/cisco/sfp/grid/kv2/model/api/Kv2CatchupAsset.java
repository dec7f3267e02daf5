/*
 * Marker type for a catchup service asset; it adds nothing to Kv2ServiceAsset.
 */
package com.cisco.sfp.grid.kv2.model.api;

public interface Kv2CatchupAsset extends Kv2ServiceAsset {
}
