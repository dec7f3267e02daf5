package com.cisco.sfp.timeline.model.impl;

import com.cisco.sfp.timeline.model.api.FutureAsset;

import java.util.Date;

/**
 * Plain holder for an upcoming asset's start, duration and scheduled flag, with title and synopsis
 * handling inherited from AssetImpl.
 */
public class FutureAssetImpl extends AssetImpl implements FutureAsset {
    protected int duration;
    protected Boolean scheduled;
    protected Date start;

    @Override
    public int getDuration() {
        return duration;
    }

    public void setDuration(int value) {
        duration = value;
    }

    @Override
    public Boolean isScheduled() {
        // Boxed Boolean, so this returns null until setScheduled is called.
        return scheduled;
    }

    public void setScheduled(Boolean value) {
        scheduled = value;
    }

    @Override
    public Date getStart() {
        // Null until setStart is called; wrappers that compare it with the current time need it
        // set first.
        return start;
    }

    public void setStart(Date value) {
        start = value;
    }
}
