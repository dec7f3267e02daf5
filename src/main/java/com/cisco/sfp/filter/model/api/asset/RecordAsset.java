/*
 * Linear asset giving its record state, its broadcast date and its recorded date.
 */
package com.cisco.sfp.filter.model.api.asset;

import com.cisco.sfp.common.model.api.RecordState;

import java.util.Date;

public interface RecordAsset extends LinearAsset, SixteenByNineAsset {

    RecordState getRecordState();

    Date getBroadcastDate();

    Date getRecordedDate();
}
