/*
 * Four layout directions on two axes: each constant says whether it is vertical and names its
 * mirror on the same axis. getReverse is its own inverse, so Vertical gives VerticalReverse, which
 * gives Vertical again.
 */
package com.cisco.sfp.common.control;

public enum Orientation {
    Horizontal {
        public boolean isVertical() {
            return false;
        }

        @Override
        public Orientation getReverse() {
            return HorizontalReverse;
        }
    },
    HorizontalReverse {
        public boolean isVertical() {
            return false;
        }

        @Override
        public Orientation getReverse() {
            return Horizontal;
        }
    },
    Vertical {
        public boolean isVertical() {
            return true;
        }

        @Override
        public Orientation getReverse() {
            return VerticalReverse;
        }
    },
    VerticalReverse {
        public boolean isVertical() {
            return true;
        }

        @Override
        public Orientation getReverse() {
            return Vertical;
        }
    };

    /**
     * True for Vertical and VerticalReverse, false for the two horizontal constants.
     */
    public abstract boolean isVertical();

    public abstract Orientation getReverse();
}
