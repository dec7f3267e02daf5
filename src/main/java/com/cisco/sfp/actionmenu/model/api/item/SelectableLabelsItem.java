package com.cisco.sfp.actionmenu.model.api.item;

import com.cisco.sfp.actionmenu.model.api.asset.SelectableLabelAsset;
import com.cisco.sfp.common.TemplateList;

/**
 * A Selectable Labels item.
 *
 */
public interface SelectableLabelsItem
    extends AbstractActionMenuItem,
    TemplateList<SelectableLabelAsset> {
}
