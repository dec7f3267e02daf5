/*
 * Template list of catchup category assets that is also a grid UX group.
 */
package com.cisco.sfp.grid.kv2.model.api;

import com.cisco.sfp.common.TemplateList;

public interface Kv2CatchupCategoryAssetList extends TemplateList<Kv2CatchupCategoryAsset>, Kv2UxGroup {
}
