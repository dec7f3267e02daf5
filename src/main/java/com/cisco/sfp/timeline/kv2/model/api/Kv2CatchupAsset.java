/*
 * Adds no members to Kv2HasThumbnailAsset; it only gives catch-up assets a type of their own.
 */
package com.cisco.sfp.timeline.kv2.model.api;

public interface Kv2CatchupAsset extends Kv2HasThumbnailAsset {

}
