/*
 * Template list of overview category assets that is also a grid UX group.
 */
package com.cisco.sfp.grid.kv2.model.api;

import com.cisco.sfp.common.TemplateList;

public interface Kv2OverviewCategoryAssetList extends TemplateList<Kv2OverviewCategoryAsset>, Kv2UxGroup {
}
