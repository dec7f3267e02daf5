/*
 * Single no-argument callback that signals something changed, without saying what.
 */
package com.cisco.sfp.common;

public interface ChangeListener {
    void onChange();
}
