/*
 * A filter Item that is a TemplateList of TextLinkAsset entries.
 */
package com.cisco.sfp.filter.model.api.item;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.filter.model.api.asset.TextLinkAsset;

public interface LabelsItem extends TemplateList<TextLinkAsset>, Item {

}
