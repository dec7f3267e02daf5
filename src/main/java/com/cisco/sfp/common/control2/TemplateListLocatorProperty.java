/*
 * A locator property that selects an index in a template list, in three forms: a plain value with
 * a delta flag, a jump, and an initial value. The forms differ only in type and printed form:
 * plain 4, jump [4], initial <4>.
 */
package com.cisco.sfp.common.control2;

public abstract class TemplateListLocatorProperty implements LocatorProperty {

    public static class SimpleValue extends TemplateListLocatorProperty {

        public final boolean delta;

        public SimpleValue(int index) {
            this(index, false);
        }

        public SimpleValue(int index, boolean isDelta) {
            super(index);
            delta = isDelta;
        }

        @Override
        public String toString() {
            return "" + index;
        }
    }

    public static class QuantumLeap extends TemplateListLocatorProperty {

        /**
         * Package-private, so jump values can only be created inside this package.
         */
        QuantumLeap(int index) {
            super(index);
        }

        @Override
        public String toString() {
            return "[" + index + "]";
        }
    }

    public static class InitialValue extends TemplateListLocatorProperty {

        public InitialValue(int index) {
            super(index);
        }

        @Override
        public String toString() {
            return "<" + index + ">";
        }
    }

    public final int index;

    protected TemplateListLocatorProperty(int index) {
        this.index = index;
    }

    /**
     * Shared constants; LAST carries index -1 rather than a position computed from a list's count.
     */
    public static final TemplateListLocatorProperty ZERO = new SimpleValue(0);
    public static final TemplateListLocatorProperty LAST = new SimpleValue(-1);
}
