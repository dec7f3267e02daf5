/*
 * Kv2UxAtom whose only accessor, getProgressBar, returns a TimeShiftProgress value.
 */
package com.cisco.sfp.common.kv2.model.api.atom;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.model.api.Kv2UxAtom;

public interface Kv2MessageProgressbarRenderer extends Kv2UxAtom {

  TimeShiftProgress getProgressBar();
}
