/*
 * Header item whose entries form a list of selectable label assets.
 */
package com.cisco.sfp.actionmenu.kv2.model.api;

import com.cisco.sfp.common.TemplateList;

public interface Kv2MessageItem extends Kv2HeaderItem, TemplateList<Kv2SelectableLabelAsset> {
}
