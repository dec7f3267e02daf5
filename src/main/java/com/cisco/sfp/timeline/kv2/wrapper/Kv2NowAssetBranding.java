/*
 * Branding operations for the asset currently airing: they format its progress, recording flag,
 * start and duration, and title into the values a now row displays.
 */
package com.cisco.sfp.timeline.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.Progress;

import java.util.Date;

public interface Kv2NowAssetBranding extends Kv2Branding {
    TimeShiftProgress progressToProgressBar(Progress progress);

    String recordingToCategory(Boolean recording);

    String[][] startAndDurationToTime(Date startDate, int duration);

    String titleToTitle(String title);
}
