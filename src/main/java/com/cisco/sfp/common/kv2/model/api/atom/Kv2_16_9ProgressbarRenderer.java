/*
 * Declares a UX atom that supplies only a TimeShiftProgress progress bar.
 */
package com.cisco.sfp.common.kv2.model.api.atom;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.model.api.Kv2UxAtom;

public interface Kv2_16_9ProgressbarRenderer extends Kv2UxAtom {
    TimeShiftProgress getProgressBar();
}
