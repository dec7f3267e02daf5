package com.cisco.veop.core.player;

/**
 * Triggers of the actions the app server attaches to playback events.
 */
public final class EventActions {

    /** Playback was paused too close to the start of the time-shift buffer. */
    public static final String PLAY_WARNING_ACTION = "playWarning";

    private EventActions() {
    }
}
