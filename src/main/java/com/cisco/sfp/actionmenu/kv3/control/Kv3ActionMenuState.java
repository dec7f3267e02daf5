/*
 * Holds the menu's three list state properties in fixed slots: 0 for the row, 1 for the column and
 * 2 for the popup. The slots match the controller's sub-controller ids.
 */
package com.cisco.sfp.actionmenu.kv3.control;

import com.cisco.sfp.common.control2.StateImpl;
import com.cisco.sfp.common.control2.TemplateListStateProperty;

public final class Kv3ActionMenuState extends StateImpl {

	/**
	 * Protected in a final class, so only code in this package, such as the controller's
	 * createState, can build states.
	 */
	protected Kv3ActionMenuState(final TemplateListStateProperty rowSP, final TemplateListStateProperty columnSP, final TemplateListStateProperty rowPopupSP) {
		super(rowSP, columnSP, rowPopupSP);
	}

  public TemplateListStateProperty getRow() {
    return (TemplateListStateProperty) stateProperties[0];
  }

  public TemplateListStateProperty getColumn() {
    return (TemplateListStateProperty) stateProperties[1];
  }

  public TemplateListStateProperty getRowPopup() {
    return (TemplateListStateProperty) stateProperties[2];
  }

}
