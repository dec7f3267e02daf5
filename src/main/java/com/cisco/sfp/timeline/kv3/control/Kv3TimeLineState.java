/*
 * Holds the main, row and column state properties in that slot order, with typed getters. It also
 * carries a payload that the controller sets after construction. getCurrentRowIndex reads the
 * index from the row's locator property.
 */
package com.cisco.sfp.timeline.kv3.control;

import com.cisco.sfp.common.control2.StateImpl;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;
import com.cisco.sfp.common.control2.TemplateListStateProperty;

public class Kv3TimeLineState extends StateImpl {

    /**
     * Filled by the controller's createState(locator) after the state is built.
     */
    private Object extraPayload;

    protected Kv3TimeLineState(final MainStateProperty mainStateProperty, final TemplateListStateProperty rowProperty, final TemplateListStateProperty columnProperty) {
        super(mainStateProperty, rowProperty, columnProperty);
    }

    public MainStateProperty getMain() {
        return (MainStateProperty) stateProperties[0];
    }

    public TemplateListStateProperty getRow() {
        return (TemplateListStateProperty) stateProperties[1];
    }

    public TemplateListStateProperty getColumn() {
        return (TemplateListStateProperty) stateProperties[2];
    }

    /**
     * Returns null when there is no row state or that state has no locator property; otherwise
     * returns the index of that property.
     */
    public Integer getCurrentRowIndex() {
        TemplateListStateProperty rowStateProperty = getRow();
        if (rowStateProperty != null) {
            TemplateListLocatorProperty rowLocatorProperty = (TemplateListLocatorProperty) rowStateProperty.getLocatorProperty();
            if (rowLocatorProperty != null) {
                return rowLocatorProperty.index;
            }
        }
        return null;
    }

    public void setExtraPayload(Object extraPayload) {
        this.extraPayload = extraPayload;
    }

    public Object getExtraPayload() {
        return extraPayload;
    }
}
