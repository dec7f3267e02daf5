package com.cisco.sfp.actionmenu.model.api.item;

import com.cisco.sfp.actionmenu.model.api.asset.SixteenByNineAssetRelated;
import com.cisco.sfp.common.TemplateList;

/**
 * The SixteenByNine accelerator Item class.
 *
 */
public interface SixteenByNineItem
    extends AbstractActionMenuItem,
    TemplateList<SixteenByNineAssetRelated> {
}
