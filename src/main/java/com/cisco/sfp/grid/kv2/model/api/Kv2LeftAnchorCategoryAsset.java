/*
 * Base for category assets that use left-anchor renderers; it merges the left-anchor focus and
 * unfocus contracts with the grid UX asset.
 */
package com.cisco.sfp.grid.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2GuideCategoryLeftAnchorFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2GuideCategoryLeftAnchorUnfocusRenderer;

public interface Kv2LeftAnchorCategoryAsset extends Kv2GuideCategoryLeftAnchorFocusRenderer, Kv2GuideCategoryLeftAnchorUnfocusRenderer, Kv2UxAsset {
}
