/*
 * Catchup category asset that combines the right-anchor category focus and unfocus renderer
 * contracts with the grid UX asset type.
 */
package com.cisco.sfp.grid.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2GuideCategoryRightAnchorFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2GuideCategoryRightAnchorUnfocusRenderer;

public interface Kv2CatchupCategoryAsset extends Kv2GuideCategoryRightAnchorFocusRenderer, Kv2GuideCategoryRightAnchorUnfocusRenderer, Kv2UxAsset {
}
