/*
 * Records how the column changed between two trick-mode states. The one shared translator yields a
 * single change, so changes[0] is the column's axis change, which the public column field exposes.
 */
package com.cisco.sfp.trickmode.kv2.control;

import com.cisco.sfp.common.control2.AxisStatePropertyChange;
import com.cisco.sfp.common.control2.ControllerEvent;

public class Kv2TrickModeEvent extends ControllerEvent<Kv2TrickModeState>
{
    public final AxisStatePropertyChange column;
    private static Translator[] translators = new Translator[]
            {
                    templateListStatePropertyTranslator,
            };

    public Kv2TrickModeEvent(Kv2TrickModeState prev, Kv2TrickModeState curr)
    {
        super(translators, prev, curr);
        column = (AxisStatePropertyChange)super.changes[0];
    }
}
