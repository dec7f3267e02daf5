package com.cisco.sfp.actionmenu.model.api.item;

import com.cisco.sfp.actionmenu.model.api.asset.TwoByThreeAssetRelated;
import com.cisco.sfp.common.TemplateList;

/**
 * The TwoByThree accelerator Item class.
 *
 */
public interface TwoByThreeItem
    extends AbstractActionMenuItem,
    TemplateList<TwoByThreeAssetRelated> {
}
