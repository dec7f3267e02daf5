/*
 * Adds a start date, a Progress, a recording flag and a duration to the hub's linear asset base.
 * Every value is stored and returned as is.
 */
package com.cisco.sfp.hub.model.impl.asset;

import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.hub.model.api.asset.LiveAsset;

import java.util.Date;

public class LiveAssetImpl extends LinearAssetImpl implements LiveAsset {

    protected Date     start;
    protected Progress progress;
    /**
     * Boxed, so an unknown recording state stays null.
     */
    protected Boolean  recording;
    /**
     * A primitive, so it reads 0 when unset; this class fixes no unit for it.
     */
    protected int      duration;

    @Override
    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    @Override
    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }

    @Override
    public Boolean isRecording() {
        return recording;
    }

    public void setRecording(Boolean recording) {
        this.recording = recording;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
