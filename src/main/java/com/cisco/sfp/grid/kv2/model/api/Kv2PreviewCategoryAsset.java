/*
 * Marker type for a preview category asset that uses left-anchor renderers.
 */
package com.cisco.sfp.grid.kv2.model.api;

public interface Kv2PreviewCategoryAsset extends Kv2LeftAnchorCategoryAsset {
}
