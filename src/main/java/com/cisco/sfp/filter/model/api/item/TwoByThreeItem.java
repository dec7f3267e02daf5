/*
 * A filter Item that is a TemplateList of TwoByThreeAsset entries.
 */
package com.cisco.sfp.filter.model.api.item;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.filter.model.api.asset.TwoByThreeAsset;

public interface TwoByThreeItem extends TemplateList<TwoByThreeAsset>, Item {

}
