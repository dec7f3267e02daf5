/*
 * Holds the broadcast date, recorded date, progress and record state of a recorded linear asset on
 * top of what LinearAssetImpl keeps. Each value has a getter required by RecordAsset and a public
 * setter that stores it unchanged, so a null passed in is returned as null.
 */
package com.cisco.sfp.hub.model.impl.asset;

import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.common.model.api.RecordState;
import com.cisco.sfp.hub.model.api.asset.RecordAsset;

import java.util.Date;

public class RecordAssetImpl extends LinearAssetImpl implements RecordAsset {

    /**
     * Both dates are kept by reference, not copied, so a caller that later mutates the Date it
     * passed in also changes what the getters return.
     */
    protected Date        broadcastDate;
    protected Date        recordedDate;
    protected Progress    progress;
    protected RecordState recordState;

    @Override
    public Date getBroadcastDate() {
        return broadcastDate;
    }

    public void setBroadcastDate(Date broadcastDate) {
        this.broadcastDate = broadcastDate;
    }

    @Override
    public Date getRecordedDate() {
        return recordedDate;
    }

    public void setRecordedDate(Date recordedDate) {
        this.recordedDate = recordedDate;
    }

    @Override
    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }

    @Override
    public RecordState getRecordState() {
        return recordState;
    }

    public void setRecordState(RecordState recordState) {
        this.recordState = recordState;
    }
}
