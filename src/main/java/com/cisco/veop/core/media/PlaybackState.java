package com.cisco.veop.core.media;

/**
 * The states of a player and the ways it scales its video.
 */
public final class PlaybackState {

    public enum State {
        UNKNOWN, STOPPED, PLAYING, PAUSED, TIMESHIFTING
    }

    public enum ScaleMode {
        FIT
    }

    /**
     * Holds only the enums and is never instantiated.
     */
    private PlaybackState() {
    }
}
