/*
 * Typed list of next-slot assets that also counts as a timeline group.
 */
package com.cisco.sfp.timeline.kv2.model.api;

import com.cisco.sfp.common.TemplateList;

public interface Kv2NextAssetList extends TemplateList<Kv2NextAsset>, Kv2UxGroup {

}
