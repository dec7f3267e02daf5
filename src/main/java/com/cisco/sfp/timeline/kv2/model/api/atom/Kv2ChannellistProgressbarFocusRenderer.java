/*
 * A UI atom contract whose one added getter returns a TimeShiftProgress value for a progress bar.
 */
package com.cisco.sfp.timeline.kv2.model.api.atom;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxAtom;

public interface Kv2ChannellistProgressbarFocusRenderer extends Kv2UxAtom {
    TimeShiftProgress getProgressBar();
}
