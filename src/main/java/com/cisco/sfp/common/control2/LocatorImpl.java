/*
 * Returns its array as-is; it stays null until a subclass fills locatorProperties.
 */
package com.cisco.sfp.common.control2;

public class LocatorImpl implements Locator {

    protected LocatorProperty[] locatorProperties;

    @Override
    public LocatorProperty[] getProperties() {
        return locatorProperties;
    }
}
