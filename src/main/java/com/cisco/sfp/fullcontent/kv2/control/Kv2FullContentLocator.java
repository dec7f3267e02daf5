/*
 * Builds the locator property arrays that the controller turns into states. Slot 0 holds RESULT or
 * CATEGORY, and the following slots hold start indices, or null so that the sub controller at that
 * level picks its own default.
 */
package com.cisco.sfp.fullcontent.kv2.control;

import com.cisco.sfp.common.control2.LocatorImpl;
import com.cisco.sfp.common.control2.LocatorProperty;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;

public abstract class Kv2FullContentLocator extends LocatorImpl {

    /**
     * RESULT with no row or column, so both levels use their defaults.
     */
    public static final Kv2FullContentLocator EMPTY = new Result(null, null);

    public static class Result extends Kv2FullContentLocator {
        public Result(final Integer row, final Integer column) {
            // Plain InitialValue indices, read by the base sub controllers as a row index and a
            // column index within that row.
            final LocatorProperty rowIndex = (row == null) ? null : new TemplateListLocatorProperty.InitialValue(row);
            final LocatorProperty columnIndex = (column == null) ? null : new TemplateListLocatorProperty.InitialValue(column);
            this.locatorProperties = new LocatorProperty[] { FilterOrResultLocatorProperty.RESULT, rowIndex, columnIndex };
        }

        // A single asset index locates both the row and the column.
        public Result(final Integer index) {
            final LocatorProperty indexLocatorProperty = (index==null) ? null : new InitialIndexValue(index);
            // The same object fills both slots: the row controller maps it to the line that holds
            // the asset, and the column controller subtracts that line's start.
            this.locatorProperties = new LocatorProperty[] { FilterOrResultLocatorProperty.RESULT, indexLocatorProperty, indexLocatorProperty };
        }
    }

    public static class Category extends Kv2FullContentLocator {
        public Category(final Integer index) {
            // The single slot after CATEGORY holds the index in the category list.
            final LocatorProperty column = index == null ? null : new TemplateListLocatorProperty.InitialValue(index);
            this.locatorProperties = new LocatorProperty[] { FilterOrResultLocatorProperty.CATEGORY, column };
        }
    }

    /**
     * Adds no behaviour; the nested sub controllers test for this type with instanceof to read the
     * index as an absolute asset index.
     */
    static class InitialIndexValue extends TemplateListLocatorProperty.InitialValue {
        InitialIndexValue(final int index) {
            super(index);
        }
    }
}
