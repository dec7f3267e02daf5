/*
 * A currently airing asset with a time range, a progress value and a recording flag.
 */
package com.cisco.sfp.timeline.model.api;

import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.common.model.api.TimeRange;

public interface LiveAsset extends TimeRange, Asset {
    Progress getProgress();

    public Boolean isRecording();
}
