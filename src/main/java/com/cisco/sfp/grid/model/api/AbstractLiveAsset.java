package com.cisco.sfp.grid.model.api;

import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.common.model.api.TimeRange;

/**
 * Time-ranged asset with a position that the wrapper turns into a progress bar.
 */
public interface AbstractLiveAsset extends TimeRange, Asset {

    /**
     * @return the position in the broadcast.
     */
    Progress getProgress();

    /**
     * @return <code>true</code> if asset is recorded (partially or fully).
     */
    Boolean isRecording();

}
