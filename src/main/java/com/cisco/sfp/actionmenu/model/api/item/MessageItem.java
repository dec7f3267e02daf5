package com.cisco.sfp.actionmenu.model.api.item;

import com.cisco.sfp.actionmenu.model.api.asset.SelectableLabelAsset;
import com.cisco.sfp.common.TemplateList;

/**
 * A message item.
 *
 */
public interface MessageItem
    extends AbstractActionMenuItem,
    TemplateList<SelectableLabelAsset> {
}
