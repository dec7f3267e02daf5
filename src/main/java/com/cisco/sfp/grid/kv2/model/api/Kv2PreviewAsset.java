/*
 * Marker type for a preview service asset; it adds no members.
 */
package com.cisco.sfp.grid.kv2.model.api;

public interface Kv2PreviewAsset extends Kv2ServiceAsset {
}
