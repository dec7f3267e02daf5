/*
 * Builds a two-slot locator whose slot 0 holds a row position (y) and slot 1 a column position
 * (x); a null argument leaves its slot null.
 */
package com.cisco.sfp.hub.kv2.control;

import com.cisco.sfp.common.control2.LocatorImpl;
import com.cisco.sfp.common.control2.LocatorProperty;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;

public class Kv2HubLocator extends LocatorImpl {

    /**
     * Both slots are null, so it points at neither a row nor a column.
     */
    public static final Kv2HubLocator EMPTY = new Kv2HubLocator(null, null);

    /**
     * Fixes only the row, and the column slot stays null.
     */
    public Kv2HubLocator(Integer y) {
        this(y, null);
    }

    public Kv2HubLocator(Integer y, Integer x) {
        locatorProperties = new TemplateListLocatorProperty[2];
        locatorProperties[0] = y == null ? null : new TemplateListLocatorProperty.InitialValue(y);
        locatorProperties[1] = x == null ? null : new TemplateListLocatorProperty.InitialValue(x);
    }

    @Override
    public LocatorProperty[] getProperties() {
        return locatorProperties;
    }

}
