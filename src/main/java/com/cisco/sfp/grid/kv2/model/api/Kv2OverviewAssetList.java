/*
 * Template list of overview assets that is also a grid UX group.
 */
package com.cisco.sfp.grid.kv2.model.api;

import com.cisco.sfp.common.TemplateList;

public interface Kv2OverviewAssetList extends TemplateList<Kv2OverviewAsset>, Kv2UxGroup {
}
