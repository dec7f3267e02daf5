/*
 * Callback receiving the lower and upper bounds of an active range.
 */
package com.cisco.sfp.common;

public interface RangeObserver {
    void setActiveRange(int lower, int upper);
}
