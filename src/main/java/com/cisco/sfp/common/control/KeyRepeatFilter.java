/*
 * Drops auto-repeat key events that arrive less than 100 ms after the last accepted event. First
 * presses always pass, and each accepted event becomes the new reference time, whatever its key.
 */
package com.cisco.sfp.common.control;

import android.view.KeyEvent;

/**
 * Repeated key events arriving too quickly are ignored.
 */
public class KeyRepeatFilter {

  private static final long MIN_DELAY = 100;

  private KeyEvent lastKeyEvent;

  KeyRepeatFilter() {
  }

  boolean ignore(KeyEvent keyEvent) {
    boolean ret;
    if (keyEvent.getRepeatCount() > 0 && lastKeyEvent != null && keyEvent.getEventTime() - lastKeyEvent.getEventTime() < MIN_DELAY) {
      ret = true;
    } else {
      lastKeyEvent = keyEvent;
      ret = false;
    }
    return ret;
  }

}
