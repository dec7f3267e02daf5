/*
 * Marker type for the assets that a mixed row holds.
 */
package com.cisco.sfp.fullcontent.kv2.model.api;

public interface Kv2MixedAsset extends Kv2NonLabelAsset {
}
