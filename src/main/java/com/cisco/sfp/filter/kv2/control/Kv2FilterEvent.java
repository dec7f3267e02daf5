/*
 * Describes a move from one filter state to the next as one change per axis. The base class fills
 * changes from previous and next, using one translator for each state slot.
 */
package com.cisco.sfp.filter.kv2.control;

import com.cisco.sfp.common.control2.AxisStatePropertyChange;
import com.cisco.sfp.common.control2.ControllerEvent;
import com.cisco.sfp.common.control2.ListOfListEvent;

public class Kv2FilterEvent extends ControllerEvent<Kv2FilterState> implements ListOfListEvent {
    /**
     * Two entries, one for the row slot and one for the column slot, in that order. Both axes use
     * the same translator.
     */
    @SuppressWarnings("unchecked")
    private static Translator[] translators = new Translator[] {
        templateListStatePropertyTranslator,
        templateListStatePropertyTranslator,
    };
    
    public final AxisStatePropertyChange row;
    public final AxisStatePropertyChange column;
    
    /**
     * Relies on the base class having filled changes[0] and changes[1] in translator order. Each
     * is cast to AxisStatePropertyChange.
     */
    public Kv2FilterEvent(Kv2FilterState previous, Kv2FilterState next) {
        super(translators, previous, next);
        row = (AxisStatePropertyChange) changes[0];
        column = (AxisStatePropertyChange) changes[1];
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
