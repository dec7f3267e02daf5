/*
 * RecordAsset merged with the Related linear and SixteenByNine types; the two date getters and the
 * state getter are re-declared without change.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

import com.cisco.sfp.common.model.api.RecordState;

import java.util.Date;

public interface RecordAssetRelated extends LinearAssetRelated, RecordAsset, SixteenByNineAssetRelated {



    @Override
    Date getBroadcastDate();

    @Override
    RecordState getRecordState();

    @Override
    Date getRecordedDate();
}
