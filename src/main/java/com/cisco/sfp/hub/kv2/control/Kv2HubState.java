/*
 * Pairs a row and a column template-list property as one state; the final class's protected
 * constructor limits creation to this package.
 */
package com.cisco.sfp.hub.kv2.control;

import com.cisco.sfp.common.control2.StateImpl;
import com.cisco.sfp.common.control2.TemplateListStateProperty;

public final class Kv2HubState extends StateImpl {

    protected Kv2HubState(TemplateListStateProperty row, TemplateListStateProperty column) {
        super(row, column);
    }

    public TemplateListStateProperty getRow() {
        // The row sits at index 0 because it is passed first to super.
        return (TemplateListStateProperty) stateProperties[0];
    }

    public TemplateListStateProperty getColumn() {
        return (TemplateListStateProperty) stateProperties[1];
    }
}
