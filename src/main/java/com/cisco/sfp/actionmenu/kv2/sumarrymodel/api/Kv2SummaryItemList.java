/*
 * Combines the summary item interface with a template list whose entries are summary assets.
 */
package com.cisco.sfp.actionmenu.kv2.sumarrymodel.api;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.actionmenu.kv2.sumarrymodel.impl.Kv2SummaryAsset;
import com.cisco.sfp.common.TemplateList;

public interface Kv2SummaryItemList extends Kv2UxItem, TemplateList<Kv2SummaryAsset> {
}
