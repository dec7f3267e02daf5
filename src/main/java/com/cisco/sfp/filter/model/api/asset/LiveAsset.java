/*
 * Linear asset with a time range, a progress value and a boxed recording flag.
 */
package com.cisco.sfp.filter.model.api.asset;

import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.common.model.api.TimeRange;

public interface LiveAsset extends TimeRange, LinearAsset, SixteenByNineAsset {

    Boolean isRecording();

    Progress getProgress();
}
