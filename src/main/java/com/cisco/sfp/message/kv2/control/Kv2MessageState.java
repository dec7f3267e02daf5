/*
 * Marker type for every state a message controller can enter; it adds nothing to AbstractState.
 */
package com.cisco.sfp.message.kv2.control;

import com.cisco.sfp.common.control.AbstractState;

public interface Kv2MessageState extends AbstractState {

    //Marker interface
}
