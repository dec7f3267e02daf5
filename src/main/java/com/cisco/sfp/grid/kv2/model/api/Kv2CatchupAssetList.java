/*
 * Template list of catchup assets that is also a grid UX group.
 */
package com.cisco.sfp.grid.kv2.model.api;

import com.cisco.sfp.common.TemplateList;

public interface Kv2CatchupAssetList extends TemplateList<Kv2CatchupAsset>, Kv2UxGroup {
}
