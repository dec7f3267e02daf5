package com.cisco.sfp.hub.model.api.asset;

import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.common.model.api.RecordState;

import java.util.Date;

/**
 * A recorded linear asset that can be a LibraryItem entry. It holds two dates, the original air
 * date and the recording date, which need not match.
 */
public interface RecordAsset extends AbstractLibraryAsset, LinearAsset {

    /**
     * @return the broadcastDate (When the program was originally aired.)
     */
    Date getBroadcastDate();

    /**
     * @return the recordedDate (When the program was recorded.)
     */
    Date getRecordedDate();

    /**
     * @return the progress (How far has been watched.)
     */
    Progress getProgress();

    /**
     * @return the recordState (The repeat mode of recording.)
     */
    RecordState getRecordState();
}
