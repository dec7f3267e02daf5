/*
 * Linear, mixed, sixteen-by-nine asset with progress, record state, and broadcast and recorded
 * dates.
 */
package com.cisco.sfp.fullcontent.model.api.asset;

import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.common.model.api.RecordState;

import java.util.Date;

public interface RecordAsset extends LinearAsset, MixedAsset, SixteenByNineAsset {

    Progress getProgress();

    RecordState getRecordState();

    Date getBroadcastDate();

    Date getRecordedDate();

}
