/*
 * Converts a pair of list states into an axis change. Only Ready states, QuantumLeap included,
 * carry an index, and a new QuantumLeap state marks the change as a jump.
 */
package com.cisco.sfp.common.control2;

public class TemplateListStatePropertyChange extends AxisStatePropertyChange {

    static final Integer toInteger(TemplateListStateProperty<?, ?> stateProperty) {
        return stateProperty instanceof TemplateListStateProperty.Ready ? ((TemplateListStateProperty.Ready<?, ?>) stateProperty).index : null;
    }

    public TemplateListStatePropertyChange(TemplateListStateProperty<?, ?> oldStateProperty, TemplateListStateProperty<?, ?> newStateProperty) {
        super(toInteger(oldStateProperty), toInteger(newStateProperty), newStateProperty instanceof TemplateListStateProperty.QuantumLeap);
    }

}
