/*
 * Adds no members to Kv2HasThumbnailAsset; it gives the next-slot assets their own type.
 */
package com.cisco.sfp.timeline.kv2.model.api;

public interface Kv2NextAsset extends Kv2HasThumbnailAsset {

}
