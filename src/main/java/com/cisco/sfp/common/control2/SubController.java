/*
 * Builds a state property for an owner from one locator property.
 */
package com.cisco.sfp.common.control2;

public interface SubController<O, L extends LocatorProperty, S extends StateProperty> {
    S computeStateProperty(O owner, L locatorProperty);
}
