/*
 * Holds the per-level changes between two hub states. The superclass constructor compares the
 * states using one translator per property and stores the results in changes. Indices 0, 1 and 2
 * are the row, the column and the popup, matching the controller's levels. The changes are exposed
 * as public fields and through getters, with getRow and getColumn meeting the ListOfListEvent
 * interface.
 */
package com.cisco.sfp.hub.kv3.control;

import com.cisco.sfp.common.control2.AxisStatePropertyChange;
import com.cisco.sfp.common.control2.ControllerEvent;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.control2.TemplateListStatePropertyChange;

public class Kv3HubEvent extends ControllerEvent<Kv3HubState> implements ListOfListEvent {
    public final TemplateListStatePropertyChange row;
    public final TemplateListStatePropertyChange column;
    public final TemplateListStatePropertyChange rowPopup;
    /**
     * One entry per state property, in row, column, popup order, all using the same translator.
     */
    private static Translator[] translators = new Translator[] {templateListStatePropertyTranslator, templateListStatePropertyTranslator, templateListStatePropertyTranslator};


    public Kv3HubEvent(Kv3HubState oldState, Kv3HubState state) {
        super( translators, oldState, state);
        // These casts rely on that translator producing TemplateListStatePropertyChange values.
        row = (TemplateListStatePropertyChange) changes[0];
        column = (TemplateListStatePropertyChange) changes[1];
        rowPopup = (TemplateListStatePropertyChange) changes[2];
    }

    @Override
    public AxisStatePropertyChange getRow() {
        return row;
    }

    @Override
    public AxisStatePropertyChange getColumn() {
        return column;
    }

    public TemplateListStatePropertyChange getRowPopup() {
        return rowPopup;
    }
}
