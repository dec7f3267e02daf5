/*
 * Describes the row and column changes between an old and a new Kv2HubState, and exposes each
 * change as an axis change for list-of-list consumers.
 */
package com.cisco.sfp.hub.kv2.control;

import com.cisco.sfp.common.control2.AxisStatePropertyChange;
import com.cisco.sfp.common.control2.ControllerEvent;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.control2.TemplateListStatePropertyChange;

public class Kv2HubEvent extends ControllerEvent<Kv2HubState> implements ListOfListEvent {

    /**
     * There is one translator per state property, and the two entries line up with the row and
     * column slots read from changes below.
     */
    private static Translator[] translators = new Translator[]{
            templateListStatePropertyTranslator,
            templateListStatePropertyTranslator
    };

    public final TemplateListStatePropertyChange row;
    public final TemplateListStatePropertyChange column;

    public Kv2HubEvent(Kv2HubState oldState, Kv2HubState newState) {
        super(translators, oldState, newState);
        // Index 0 is read as the row and index 1 as the column, the same order Kv2HubState uses.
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
