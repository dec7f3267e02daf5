/*
 * Titled item whose template list holds date assets, one per entry.
 */
package com.cisco.sfp.hub.model.api.item;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.hub.model.api.asset.DateAsset;

public interface DateItem extends TemplateList<DateAsset>, ItemWithTitle {
}
