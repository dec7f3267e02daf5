/*
 * Supplies the two values of the first locator slot, CATEGORY and RESULT, which decide whether the
 * controller builds a category state or a result state.
 */
package com.cisco.sfp.fullcontent.kv2.control;

import com.cisco.sfp.common.control2.LocatorProperty;

final class FilterOrResultLocatorProperty implements LocatorProperty {

    public static final FilterOrResultLocatorProperty CATEGORY = new FilterOrResultLocatorProperty("category");
    public static final FilterOrResultLocatorProperty RESULT   = new FilterOrResultLocatorProperty("result");

    private final String label;

    /**
     * Private, so CATEGORY and RESULT are the only instances, and equals, which is not overridden,
     * matches them by identity.
     */
    private FilterOrResultLocatorProperty(final String value) {
        this.label = value;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
