/*
 * A filter Item that is a TemplateList of SelectableLabelAsset entries.
 */
package com.cisco.sfp.filter.model.api.item;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.filter.model.api.asset.SelectableLabelAsset;

public interface SelectableLabelsItem extends TemplateList<SelectableLabelAsset>, Item {

}
