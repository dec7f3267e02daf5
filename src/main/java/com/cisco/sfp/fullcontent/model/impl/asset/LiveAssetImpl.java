/*
 * Adds a Progress, a start date, a duration and a recording flag to the full-content linear asset
 * base. Every value is stored and returned as is.
 */
package com.cisco.sfp.fullcontent.model.impl.asset;

import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.fullcontent.model.api.asset.LiveAsset;

import java.util.Date;

public class LiveAssetImpl extends LinearAssetImpl implements LiveAsset {
    protected Progress progress;
    /**
     * Held by reference, so later changes to the caller's Date object show up here.
     */
    protected Date start;
    /**
     * A primitive, so it reads 0 when unset; the boxed recording field can instead be null.
     */
    protected int duration;
    protected Boolean recording;

    @Override
    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }

    @Override
    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public Boolean isRecording() {
        return recording;
    }

    public void setRecording(Boolean recording) {
        this.recording = recording;
    }
}
