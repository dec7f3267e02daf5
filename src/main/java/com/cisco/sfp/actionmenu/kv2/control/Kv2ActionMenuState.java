package com.cisco.sfp.actionmenu.kv2.control;

import com.cisco.sfp.common.control2.StateImpl;
import com.cisco.sfp.common.control2.TemplateListStateProperty;

/**
 * Kv2ActionMenuState describes a position in a two level menu
 */
public final class Kv2ActionMenuState extends StateImpl {

    //--------------------------------------------------------------------------------
    // Constructors.
    //--------------------------------------------------------------------------------

    /**
     * Constructs a Kv2ActionMenuState
     */
    protected Kv2ActionMenuState(TemplateListStateProperty rowState, TemplateListStateProperty columnState) {
        // The order matters: getRow reads index 0, getColumn reads index 1, and the event's
        // translators follow the same order.
        super(rowState, columnState);
    }
    //--------------------------------------------------------------------------------
    // Locator Property Getters.
    //--------------------------------------------------------------------------------

    /**
     * Get and return the first level state property
     */
    public TemplateListStateProperty getRow() {
        // The cast relies on the constructor storing a TemplateListStateProperty or null at this
        // index.
        return (TemplateListStateProperty) stateProperties[0];
    }

    /**
     * Get and return the second level state property
     */
    public TemplateListStateProperty getColumn() {
        return (TemplateListStateProperty) stateProperties[1];
    }

}
