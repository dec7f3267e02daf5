/*
 * Atom that supplies a TimeShiftProgress value for the disk-space progress bar.
 */
package com.cisco.sfp.filter.kv2.model.api.atom;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxAtom;

public interface Kv2DiskSpaceProgressbarRenderer extends Kv2UxAtom {
    TimeShiftProgress getProgressBar();
}
