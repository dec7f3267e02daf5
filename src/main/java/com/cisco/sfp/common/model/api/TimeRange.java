package com.cisco.sfp.common.model.api;

import java.util.Date;

/**
 * {@link TimeRange} represents material available for a period of time, starting at a certain point of time for a
 * certain duration.
 */
public interface TimeRange {
    /**
     * Duration in seconds.
     */
    public int getDuration();

    /**
     * Time when materials starts to be available.
     */
    public Date getStart();
}
