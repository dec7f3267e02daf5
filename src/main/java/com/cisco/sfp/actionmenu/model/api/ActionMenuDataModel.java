/*
 * Fixes the generic Model's item type to AbstractActionMenuItem and adds no members.
 */
package com.cisco.sfp.actionmenu.model.api;

import com.cisco.sfp.actionmenu.model.api.item.AbstractActionMenuItem;

public interface ActionMenuDataModel extends Model<AbstractActionMenuItem> {

}
