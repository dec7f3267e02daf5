/*
 * A filter Item that is also a TemplateList typed to DateAsset entries.
 */
package com.cisco.sfp.filter.model.api.item;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.filter.model.api.asset.DateAsset;

public interface DaysItem extends TemplateList<DateAsset>, Item {

}
