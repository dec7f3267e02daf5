/*
 * A state that does nothing on enable and dispose, and returns a new empty map for each
 * getActionProviderMap call, which subclasses extend.
 */
package com.cisco.sfp.common.control;

public class SimpleState implements AbstractState {
    @Override
    public void enable() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public ActionProviderMap getActionProviderMap() {
        return new ActionProviderMap();
    }
}
