package com.cisco.sfp.hub.kv3.control;

import com.cisco.sfp.common.control2.StateImpl;
import com.cisco.sfp.common.control2.TemplateListStateProperty;

public final class Kv3HubState extends StateImpl {

    /**
     * Creates a new state with the given properties.
     *
     * @param row the row property
     * @param column the column property
     * @param rowPopup the rowPopup property
     */
    protected Kv3HubState(TemplateListStateProperty row, TemplateListStateProperty column,
            TemplateListStateProperty rowPopup) {
        // Argument order sets the indices the getters read: row 0, column 1, row popup 2. This is
        // the same order Kv3HubLocator uses.
        super(row, column, rowPopup);
    }

    public TemplateListStateProperty getRow() {
        return (TemplateListStateProperty)stateProperties[0];
    }

    public TemplateListStateProperty getColumn() {
        return (TemplateListStateProperty)stateProperties[1];
    }

    public TemplateListStateProperty getRowPopup() {
        return (TemplateListStateProperty)stateProperties[2];
    }
}
