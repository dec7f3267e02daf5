/*
 * Live-channel item that adds channel details, a time range of start date and duration, live and
 * time-shifted progress and a recording flag to the base item. Each value is a plain field with a
 * getter and a setter. Only the channel name is derived, from a literal string or from a string
 * resource.
 */
package com.cisco.sfp.trickmode.model.impl.item;

import android.content.Context;

import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.trickmode.model.api.item.LiveItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveItemImpl extends ItemImpl implements LiveItem {

    /**
     * Hides ItemImpl's context field: setChannelNameResId fills this one and setTitleResId fills
     * the inherited one, so each lookup uses only the Context passed to its own setter.
     */
    protected transient Context context;

    protected int channelNameResId;

    protected String channelName;

    /**
     * Public and mutable; getChannelLogos returns this same list, so entries added here show
     * through the getter.
     */
    public final List<Media> channelLogos = new ArrayList<>();

    protected int channelNumber;

    protected int duration;

    protected Progress liveProgress;

    /**
     * Boxed, so the recording state can be left unknown as null.
     */
    protected Boolean recording;

    protected Date start;

    protected Progress timeShiftedProgress;

    @Override
    public Iterable<Media> getChannelLogos() {
        return channelLogos;
    }

    @Override
    public String getChannelName() {
        // Literal channelName first, then the resource string if this class's context is set and
        // the id is nonzero, else null.
        return channelName != null ? channelName : context != null && channelNameResId != 0 ? context.getString(channelNameResId) : null;
    }

    public void setChannelNameResId(Context context, int channelNameResId) {
        this.context = context;
        this.channelNameResId = channelNameResId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public int getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(int channelNumber) {
        this.channelNumber = channelNumber;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public Progress getLiveProgress() {
        return liveProgress;
    }

    public void setLiveProgress(Progress liveProgress) {
        this.liveProgress = liveProgress;
    }

    @Override
    public Boolean isRecording() {
        return recording;
    }

    public void setRecording(Boolean recording) {
        this.recording = recording;
    }

    @Override
    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    @Override
    public Progress getTimeShiftedProgress() {
        return timeShiftedProgress;
    }

    public void setTimeShiftedProgress(Progress timeShiftedProgress) {
        this.timeShiftedProgress = timeShiftedProgress;
    }
}
