/*
 * Joins a template list of category assets with the group contract, so one object serves as both
 * an indexed asset source and a UX group.
 */
package com.cisco.sfp.timeline.kv3.model;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.timeline.kv2.model.api.Kv2CategoryAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxGroup;

public interface Kv3CategoryAssetList extends TemplateList<Kv2CategoryAsset>, Kv2UxGroup {
}
