/*
 * Adds no members to Kv2HasThumbnailAsset; it gives restart assets their own type.
 */
package com.cisco.sfp.timeline.kv2.model.api;

public interface Kv2RestartAsset extends Kv2HasThumbnailAsset {

}
