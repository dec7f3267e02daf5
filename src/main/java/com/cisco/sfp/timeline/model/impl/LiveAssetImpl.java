/*
 * Holds the duration, progress, recording flag and start date of a live asset on top of AssetImpl.
 * Each value has a LiveAsset getter and a setter that stores it unchanged.
 */
package com.cisco.sfp.timeline.model.impl;

import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.timeline.model.api.LiveAsset;

import java.util.Date;

public class LiveAssetImpl extends AssetImpl implements LiveAsset {
    /**
     * A primitive, so it reads 0 until set, while the boxed recording flag reads null until set; a
     * caller unboxing isRecording must allow for null.
     */
    protected int duration;
    protected Progress progress;
    protected Boolean recording;
    protected Date start;

    @Override
    public int getDuration() {
        return duration;
    }

    public void setDuration(int value) {
        duration = value;
    }

    @Override
    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress value) {
        progress = value;
    }

    @Override
    public Boolean isRecording() {
        return recording;
    }

    public void setRecording(Boolean value) {
        recording = value;
    }

    @Override
    public Date getStart() {
        return start;
    }

    public void setStart(Date value) {
        start = value;
    }
}
