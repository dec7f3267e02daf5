/*
 * Holds initial positions for the row and column axes as locator properties in slots 0 and 1. A
 * null position leaves its slot null, so that axis gets no starting value.
 */
package com.cisco.sfp.filter.kv2.control;

import com.cisco.sfp.common.control2.LocatorImpl;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;

public class Kv2FilterLocator extends LocatorImpl {
    /**
     * Both slots are null. Kv2FilterController returns this from emptyLocator.
     */
    public final static Kv2FilterLocator EMPTY = new Kv2FilterLocator(null, null);
    
    /**
     * Only the row position is set; the column slot stays null.
     */
    public Kv2FilterLocator(Integer rowLocatorValue) {
        this(rowLocatorValue, null);
    }
    
    public Kv2FilterLocator(Integer rowLocatorValue, Integer columnLocatorValue) {
    	locatorProperties = new TemplateListLocatorProperty[] {
            rowLocatorValue == null ? null : new TemplateListLocatorProperty.InitialValue(rowLocatorValue.intValue()),
            columnLocatorValue == null ? null : new TemplateListLocatorProperty.InitialValue(columnLocatorValue.intValue()),
    	};
    }
}
