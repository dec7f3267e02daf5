/*
 * Locator holding one optional focus index as a template-list initial value; a null index leaves
 * the only slot null, which is how EMPTY is built.
 */
package com.cisco.sfp.trickmode.kv2.control;

import com.cisco.sfp.common.control2.LocatorImpl;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;

public class Kv2TrickModeLocator extends LocatorImpl
{
    public static final Kv2TrickModeLocator EMPTY = new Kv2TrickModeLocator(null);

    public Kv2TrickModeLocator(Integer userFocusIndex)
    {
        super();
        locatorProperties = new TemplateListLocatorProperty[]
            {
                userFocusIndex == null ? null : new TemplateListLocatorProperty.InitialValue(userFocusIndex)
            };
    }
}
