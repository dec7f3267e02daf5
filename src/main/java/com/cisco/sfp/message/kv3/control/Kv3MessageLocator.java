/*
 * Holds an optional starting row and column for the message controller.
 */
package com.cisco.sfp.message.kv3.control;

import com.cisco.sfp.common.control2.LocatorImpl;
import com.cisco.sfp.common.control2.LocatorProperty;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;

public class Kv3MessageLocator extends LocatorImpl{

	public static final Kv3MessageLocator EMPTY = new Kv3MessageLocator(null);

	public Kv3MessageLocator(Integer row){
		this(row, null);
	}

	public Kv3MessageLocator(Integer row, Integer column){
		// A null row or column becomes a null entry rather than a missing one, so the array always
		// has two entries in row, column order; EMPTY has both set to null.
		locatorProperties = new TemplateListLocatorProperty[] {
				row == null ? null : new TemplateListLocatorProperty.InitialValue(row),
				column == null ? null : new TemplateListLocatorProperty.InitialValue(column)
		};
	}
	
	@Override
	public LocatorProperty[] getProperties() {
		return locatorProperties;
	}
}
