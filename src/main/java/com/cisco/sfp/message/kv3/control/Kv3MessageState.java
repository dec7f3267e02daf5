/*
 * Holds the message controller's current row and column, stored in that order in the base
 * properties array.
 */
package com.cisco.sfp.message.kv3.control;

import com.cisco.sfp.common.control2.StateImpl;
import com.cisco.sfp.common.control2.TemplateListStateProperty;

public final class Kv3MessageState extends StateImpl {
	/**
	 * The constructor is protected on a final class, so only classes in this package can create
	 * states.
	 */
	protected Kv3MessageState(TemplateListStateProperty row, TemplateListStateProperty column) {
		super(row, column);
	}
	
	public TemplateListStateProperty getRow() {
		return (TemplateListStateProperty) stateProperties[0];
	}
	
	public TemplateListStateProperty getColumn() {
		return (TemplateListStateProperty) stateProperties[1];
	}
}
