/*
 * Callback interface that receives one ControllerEvent of type S per onChange call.
 */
package com.cisco.sfp.common.control;

public interface ControllerEventListener<K, S extends ControllerEvent<K>> {
  public void onChange(S controllerEvent);
}
