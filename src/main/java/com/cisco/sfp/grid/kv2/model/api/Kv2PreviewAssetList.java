/*
 * Template list of preview assets that is also a grid UX group.
 */
package com.cisco.sfp.grid.kv2.model.api;

import com.cisco.sfp.common.TemplateList;

public interface Kv2PreviewAssetList extends TemplateList<Kv2PreviewAsset>, Kv2UxGroup {
}
