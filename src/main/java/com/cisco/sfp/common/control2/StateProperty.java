/*
 * One slot of a state: it can be enabled and disabled, offers providers, and maps back to the
 * locator property it was built from.
 */
package com.cisco.sfp.common.control2;

import com.cisco.sfp.common.ActionProvider;

public interface StateProperty<O extends ActionProvider, L extends LocatorProperty> {
    void disable();

    void enable();

    ActionProvider[] getActionProviders();

    O next();

    L getLocatorProperty();
}
