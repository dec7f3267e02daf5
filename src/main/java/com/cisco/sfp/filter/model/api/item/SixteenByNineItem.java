/*
 * A filter Item that is a TemplateList of SixteenByNineAsset entries.
 */
package com.cisco.sfp.filter.model.api.item;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.filter.model.api.asset.SixteenByNineAsset;

public interface SixteenByNineItem extends TemplateList<SixteenByNineAsset>, Item {

}
