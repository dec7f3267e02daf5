package com.cisco.veop.sdk.media;

/**
 * Where a player is in its stream: the seekable range, the current position and whether it plays
 * behind the live point.
 */
public class PlaybackBuffer {

    private long start;
    private long end;
    private long currentPosition;
    private boolean timeShifting;

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public void setSeekableRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public boolean isTimeShifting() {
        return timeShifting;
    }

    public void setTimeShifting(boolean timeShifting) {
        this.timeShifting = timeShifting;
    }
}
