/*
 * A controller state made of ordered properties, with enable and disable hooks and the providers
 * it offers.
 */
package com.cisco.sfp.common.control2;

import com.cisco.sfp.common.ActionProvider;

import java.util.List;

public interface State {
    StateProperty<?, ?>[] getProperties();

    void enable();

    void disable();

    List<ActionProvider> getActionProviders();
}
