package com.cisco.sfp.message.kv2.model.api.atom;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.message.kv2.model.api.Kv2UxAtom;

/**
 * Bar state is a TimeShiftProgress object rather than the percent String.
 */
public interface Kv2MessageProgressbarRenderer
    extends Kv2UxAtom
{


    /**
     * Gets the value of the progressBar property.
     * 
     * @return
     *     possible object is
     *     {@link TimeShiftProgress }
     *     
     */
    TimeShiftProgress getProgressBar();



}
