/*
 * Item listing selectable label assets; unlike its sibling list items, it has no title text.
 */
package com.cisco.sfp.hub.model.api.item;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.hub.model.api.asset.SelectableLabelAsset;

public interface SelectableLabelsItem extends TemplateList<SelectableLabelAsset>, Item {

}
