package com.cisco.sfp.message.model.api.item;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.message.model.api.asset.SelectableLabelAsset;

/**
 * Item representing a dialog box, containing selectable labels: example, popup box with buttons, list view,....
 */
public interface DialogBoxItem extends TemplateList<SelectableLabelAsset>, Item {

}
