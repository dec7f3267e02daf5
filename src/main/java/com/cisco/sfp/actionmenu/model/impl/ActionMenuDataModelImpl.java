/*
 * Specialises the generic item model for top-level action menu items without adding any state.
 */
package com.cisco.sfp.actionmenu.model.impl;

import com.cisco.sfp.actionmenu.model.api.ActionMenuDataModel;
import com.cisco.sfp.actionmenu.model.api.item.AbstractActionMenuItem;

public class ActionMenuDataModelImpl
    extends ModelImpl<AbstractActionMenuItem>
    implements ActionMenuDataModel {
}
