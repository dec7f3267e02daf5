/*
 * Empty common base extended by the action-menu item classes, adding nothing to ItemImpl.
 */
package com.cisco.sfp.actionmenu.model.impl.item;

import com.cisco.sfp.actionmenu.model.api.item.AbstractActionMenuItem;

public class AbstractActionMenuItemImpl extends ItemImpl implements AbstractActionMenuItem {
}
