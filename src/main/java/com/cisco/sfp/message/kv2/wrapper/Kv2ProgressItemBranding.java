/*
 * Converts progress item fields into display values; one Progress yields both a percent string and
 * a TimeShiftProgress for the bar.
 */
package com.cisco.sfp.message.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.Progress;

public interface Kv2ProgressItemBranding extends Kv2Branding {

    String progressToPercent(Progress progress);

    String textToLine(String text);

    String titleToTitle(String title);

    TimeShiftProgress progressToProgressBar(Progress progress);

    Integer timeoutToTimeout(Integer timeout);
}
