/*
 * Template list of preview category assets that is also a grid UX group.
 */
package com.cisco.sfp.grid.kv2.model.api;

import com.cisco.sfp.common.TemplateList;

public interface Kv2PreviewCategoryAssetList extends TemplateList<Kv2PreviewCategoryAsset>, Kv2UxGroup {
}
