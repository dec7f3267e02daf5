package com.cisco.sfp.actionmenu.kv2.control;

import com.cisco.sfp.common.control2.ControllerEvent;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.control2.TemplateListStatePropertyChange;

/**
 * Kv2ActionMenuEvent describes the changes from the old Kv2ActionMenuState to the new Kv2ActionMenuState
 */
public class Kv2ActionMenuEvent extends ControllerEvent<Kv2ActionMenuState> implements ListOfListEvent {

    /**
     * Index 0 translates the row and index 1 the column, in the same order as Kv2ActionMenuState's
     * properties.
     */
    private static ControllerEvent.Translator[] translators = {templateListStatePropertyTranslator,
            templateListStatePropertyTranslator};

    /**
     * Describes the changes in the row from the old state to the new state
     */
    public final TemplateListStatePropertyChange row = (TemplateListStatePropertyChange) changes[0];

    /**
     * Describes the changes in the column from the old state to the new state
     */
    public final TemplateListStatePropertyChange column = (TemplateListStatePropertyChange) changes[1];

    //--------------------------------------------------------------------------------
    // Constructors.
    //--------------------------------------------------------------------------------

    /**
     * Constructs a Kv2ActionMenuEvent.
     */
    public Kv2ActionMenuEvent(Kv2ActionMenuState oldState, Kv2ActionMenuState newState) {
        // The superclass constructor runs before the row and column field initializers, so changes
        // is already filled when they read indexes 0 and 1.
        super(translators, oldState, newState);
    }

    //--------------------------------------------------------------------------------
    // Implements ListOfListEvent.
    //--------------------------------------------------------------------------------

    @Override
    public TemplateListStatePropertyChange getRow() {
        return row;
    }

    @Override
    public TemplateListStatePropertyChange getColumn() {
        return column;
    }

}
