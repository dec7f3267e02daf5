/*
 * Single-method contract for receiving TimeShiftProgress updates.
 */
package com.cisco.sfp.common.views;

import com.cisco.sfp.common.TimeShiftProgress;

public interface ProgressBar {
    void setProgress(TimeShiftProgress progress);

}
