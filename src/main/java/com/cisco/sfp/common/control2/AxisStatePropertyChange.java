/*
 * Records an old and a new index along one axis, together with whether the value changed and
 * whether the move was a jump.
 */
package com.cisco.sfp.common.control2;

public class AxisStatePropertyChange implements StatePropertyChange {

    public final boolean changed;
    public final boolean quantumLeap;
    public final Integer oldValue;
    public final Integer newValue;

    public AxisStatePropertyChange(Integer oldValue, Integer newValue) {
        this(oldValue, newValue, false);
    }

    public AxisStatePropertyChange(Integer oldValue, Integer newValue, boolean isQuantumLeap) {
        this.oldValue = oldValue;
        this.newValue = newValue;
        // Null-aware comparison: null to null is unchanged, null to 3 is changed, and 3 to 3 is
        // unchanged because equals is used rather than reference identity.
        if (oldValue == null) {
            changed = newValue == null ? false : true;
        } else {
            changed = oldValue.equals(newValue) ? false : true;
        }
        quantumLeap = isQuantumLeap;
    }

    @Override
    public String toString() {
        // A jump prints as 2-|>7 and an ordinary move prints as 2->7.
        return quantumLeap ? oldValue + "-|>" + newValue : oldValue + "->" + newValue;
    }
}
