package com.cisco.sfp.grid.kv2.control;

import com.cisco.sfp.common.control.ControllerEventListener;

/*
 * A listener for receiving notifications of grid events
 */
public interface Kv2GridEventListener extends ControllerEventListener<Kv2GridEvent.Axis,Kv2GridEvent> {

}
