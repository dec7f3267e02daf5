/*
 * Atom supplying three program strings (title, line and time) plus a TimeShiftProgress for its
 * progress bar.
 */
package com.cisco.sfp.common.k.model.api.atom;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.k.model.api.KUxAtom;

public interface KFilterTvInfoSeriesFocus extends KUxAtom {
    String getProgramTitle();
    String getProgramLine();
    String getProgramTime();
    //Progress Bar
    TimeShiftProgress getProgressBar();
}
