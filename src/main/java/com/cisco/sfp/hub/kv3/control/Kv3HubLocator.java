package com.cisco.sfp.hub.kv3.control;

import com.cisco.sfp.common.control2.LocatorImpl;
import com.cisco.sfp.common.control2.LocatorProperty;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;

/**
 * Locator implementation used by the KV3 hub. Holds optional initial values for the row and column template lists;
 * the row popup property is always left unset.
 */
public class Kv3HubLocator extends LocatorImpl {

    /**
     * An empty locator.
     */
    public static final Kv3HubLocator EMPTY = new Kv3HubLocator(null, null);

    /**
     * Creates a new locator using the provided row and null column.
     *
     * @param row the initial row value
     */
    public Kv3HubLocator(Integer row) {
        this(row, null);
    }

    /**
     * Creates a new locator with the provided row and column initial values.
     *
     * @param row the initial row value
     * @param column the initial column value
     */
    public Kv3HubLocator(Integer row, Integer column) {
        // Positional: index 0 is the row, 1 the column, 2 the row popup. A null entry leaves that
        // list without an initial value.
        locatorProperties = new TemplateListLocatorProperty[] {
                row == null ? null : new TemplateListLocatorProperty.InitialValue(row),
                column == null ? null : new TemplateListLocatorProperty.InitialValue(column), null};
    }

    @Override
    public LocatorProperty[] getProperties() {
        // Returns the internal array itself, which EMPTY also shares, so callers must not modify
        // it.
        return locatorProperties;
    }
}
