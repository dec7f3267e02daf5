/*
 * A filter Item that is a TemplateList of FreeTextAsset entries.
 */
package com.cisco.sfp.filter.model.api.item;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.filter.model.api.asset.FreeTextAsset;

public interface FreeTextsItem extends TemplateList<FreeTextAsset>, Item {

}
