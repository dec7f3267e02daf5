/*
 * State built from an ordered array of properties. Enabling, disabling and provider lookup all act
 * on every property in array order. Because ControllerImpl scans providers backwards, providers
 * from later properties are found first.
 */
package com.cisco.sfp.common.control2;

import com.cisco.sfp.common.ActionProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class StateImpl implements State {

    protected final StateProperty<?, ?>[] stateProperties;

    /**
     * Stores the given varargs array directly as this state's properties.
     */
    protected StateImpl(StateProperty<?, ?>... stateProperties) {
        this.stateProperties = stateProperties;
    }

    @Override
    public StateProperty[] getProperties() {
        return stateProperties;
    }

    /**
     * Enables each property in array order.
     */
    @Override
    public void enable() {
        StateProperty<?, ?>[] stateProperties = getProperties();
        for (StateProperty stateProperty : stateProperties) {
            stateProperty.enable();
        }
    }

    @Override
    public void disable() {
        // Disables each property in the same order as enable.
        StateProperty<?, ?>[] stateProperties = getProperties();
        for (StateProperty stateProperty : stateProperties) {
            stateProperty.disable();
        }
    }



    @Override
    public List<ActionProvider> getActionProviders() {
        // A new flat list on each call, with properties in order and each property's providers in
        // the order it returns them.
        List<ActionProvider> l = new ArrayList<>();
        StateProperty[] stateProperties = getProperties();
        for (StateProperty stateProperty : stateProperties) {
            ActionProvider[] actionProviders = stateProperty.getActionProviders();
            l.addAll(Arrays.asList(actionProviders));
        }
        return l;
    }


    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + Arrays.asList(getProperties()) + ")";
    }
}
