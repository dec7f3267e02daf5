package com.cisco.sfp.actionmenu.kv2.control;

import com.cisco.sfp.common.control2.LocatorImpl;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;

/**
 * Kv2ActionMenuLocator locates a position in a two level menu
 */
public class Kv2ActionMenuLocator extends LocatorImpl {

    /**
     * Both properties are null. The controller returns this as its empty locator.
     */
    public final static Kv2ActionMenuLocator EMPTY = new Kv2ActionMenuLocator(null, null);

    //--------------------------------------------------------------------------------
    // Constructors.
    //--------------------------------------------------------------------------------

    /**
     * Constructs a Kv2ActionMenuLocator
     *
     * @param row the position in the first level
     */
    public Kv2ActionMenuLocator(Integer row) {
        // Only the row is given, so the column property stays null.
        this(row, null);
    }

    /**
     * Constructs a Kv2ActionMenuLocator
     *
     * @param row the position in the first level
     * @param column the position in the second level
     */
    public Kv2ActionMenuLocator(Integer row, Integer column) {
        // Index 0 is the row and index 1 the column, matching the controller's sub-controller ids.
        // A null argument leaves its slot null rather than wrapping it in InitialValue.
        this.locatorProperties = new TemplateListLocatorProperty[]{
            row == null ? null : new TemplateListLocatorProperty.InitialValue(row),
            column == null ? null : new TemplateListLocatorProperty.InitialValue(column),
        };
    }

}
