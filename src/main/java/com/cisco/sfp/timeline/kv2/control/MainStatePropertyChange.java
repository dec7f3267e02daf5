/*
 * Pairs the main state property from before and after a transition. Kv2TimeLineEvent builds it
 * through its translator.
 */
package com.cisco.sfp.timeline.kv2.control;

import com.cisco.sfp.common.control2.StatePropertyChange;

public class MainStatePropertyChange implements StatePropertyChange {
    public final MainStateProperty oldValue;
    public final MainStateProperty newValue;

    MainStatePropertyChange(MainStateProperty oldValue, MainStateProperty newValue) {
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    /**
     * Tolerates a null property, so toString gives for example "null->INFOLAYER" when there was no
     * previous main property.
     */
    public MainStateProperty.Type getOldType() {
        return oldValue != null ? oldValue.getType() : null;
    }

    public MainStateProperty.Type getNewType() {
        return newValue != null ? newValue.getType() : null;
    }

    @Override
    public String toString() {
        return getOldType() + "->" + getNewType();
    }
}
