/*
 * Linear, SixteenByNine asset giving a broadcast date, a recorded date, a Progress and a
 * RecordState for the recording.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.common.model.api.RecordState;

import java.util.Date;

public interface RecordAsset extends LinearAsset, SixteenByNineAsset {

    Date getBroadcastDate();

    Progress getProgress();

    RecordState getRecordState();

    Date getRecordedDate();
}
