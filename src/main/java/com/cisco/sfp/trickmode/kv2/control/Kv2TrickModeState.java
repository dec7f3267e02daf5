/*
 * State with a single property, the column's template-list state, stored at index 0 and cast back
 * by getColumn.
 */
package com.cisco.sfp.trickmode.kv2.control;

import com.cisco.sfp.common.control2.StateImpl;
import com.cisco.sfp.common.control2.TemplateListStateProperty;

public final class Kv2TrickModeState extends StateImpl
{
    protected Kv2TrickModeState(TemplateListStateProperty columnStateProperty)
    {
        super(columnStateProperty);
    }

    public TemplateListStateProperty getColumn()
    {
        return (TemplateListStateProperty)stateProperties[0];
    }
}
