/*
 * Builds starting locators from optional row and column indexes. Each given index becomes a
 * TemplateListLocatorProperty.InitialValue, and each missing one becomes null.
 */
package com.cisco.sfp.actionmenu.kv3.control;

import com.cisco.sfp.common.control2.LocatorImpl;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;

public class Kv3ActionMenuLocator extends LocatorImpl {

  /**
   * All three slots are null.
   */
  public static final Kv3ActionMenuLocator EMPTY = new Kv3ActionMenuLocator(null, null);

	/**
	 * For example, new Kv3ActionMenuLocator(3) gives the slots InitialValue(3), null, null.
	 */
	public Kv3ActionMenuLocator(final Integer row) {
		this(row, null);
	}

	public Kv3ActionMenuLocator(final Integer row, final Integer column) {
		locatorProperties = new TemplateListLocatorProperty[]{
			// Any can be null
			row    == null ? null : new TemplateListLocatorProperty.InitialValue(row.intValue()),
			column == null ? null : new TemplateListLocatorProperty.InitialValue(column.intValue()),
			null // This is for the Popup but cannot be set externally
		};
	}

}
