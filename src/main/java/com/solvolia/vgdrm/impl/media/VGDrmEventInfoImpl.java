/*
 * A mutable record of one event in a stream viewing session: it is created with its session, then
 * given its id, channel id and start and end times as strings.
 */
package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.media.VGDrmEventInfo;

public class VGDrmEventInfoImpl implements VGDrmEventInfo {

    private final VGDrmStreamViewingSessionImpl viewingSession;
    /**
     * Each field stays null until its setter runs, and each setter stores its value as given, with
     * no parsing or checks.
     */
    private String eventId;
    private String channelId;
    private String startTime;
    private String endTime;

    public VGDrmEventInfoImpl(VGDrmStreamViewingSessionImpl viewingSession) {
        this.viewingSession = viewingSession;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
