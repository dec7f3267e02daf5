package com.cisco.sfp.hub.model.api.asset;

import com.cisco.sfp.common.model.api.Progress;

import java.util.Date;

/**
 * A linear event that can be an entry of a LiveTvItem; its getDuration is in seconds.
 */
public interface LiveAsset extends AbstractLiveTvAsset, LinearAsset {

    Date getStart();

    Progress getProgress();

    /**
     * @return {@code true} if the event is currently being recorded by the user, {@code false} otherwise
     */
    Boolean isRecording();

    /**
     * @return the duration of the event in seconds
     */
    int getDuration();
}
