/*
 * Callback receiving each controller event.
 */
package com.cisco.sfp.common.control2;

public interface Observer<E extends ControllerEvent<?>> {

    void onStateChanged(E event);
}
