/*
 * Describes the move between two message controller states as one row change and one column
 * change, and exposes them through the list-of-list event interface that keyboard and option lists
 * react to.
 */
package com.cisco.sfp.message.kv3.control;

import com.cisco.sfp.common.control2.AxisStatePropertyChange;
import com.cisco.sfp.common.control2.ControllerEvent;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.control2.TemplateListStatePropertyChange;

public class Kv3MessageEvent extends ControllerEvent<Kv3MessageState> implements ListOfListEvent {
	/**
	 * The same translator serves both positions. changes[0] and changes[1] are read below as row
	 * and column, so the order must match the row, column order of the state properties.
	 */
	private static Translator[] translators = { Kv3MessageEvent.templateListStatePropertyTranslator,
			Kv3MessageEvent.templateListStatePropertyTranslator };

	public final TemplateListStatePropertyChange row;
	public final TemplateListStatePropertyChange column;

	public Kv3MessageEvent(Kv3MessageState previousState, Kv3MessageState newState) {
		super(translators, previousState, newState);
		row = (TemplateListStatePropertyChange) changes[0];
		column = (TemplateListStatePropertyChange) changes[1];
	}

	@Override
	public AxisStatePropertyChange getRow() {
		return row;
	}

	@Override
	public AxisStatePropertyChange getColumn() {
		return column;
	}
}
