/*
 * An immutable holder for a current progress position together with the start and end of the
 * time-shift window, all stored as floats.
 */
package com.cisco.sfp.common;

import com.cisco.sfp.common.model.api.Progress;

/**
 * Utility class for time shifted progress values.
 */
public class TimeShiftProgress {

    private final float current;
    private final float start;
    private final float end;

    /**
     * Unwraps each Progress to its float value, so none of the three may be null.
     */
    public TimeShiftProgress(Progress current, Progress start, Progress end) {
        this(current.getValue(), start.getValue(), end.getValue());
    }

    public TimeShiftProgress(float current, float start, float end) {
        super();
        this.current = current;
        this.start = start;
        this.end = end;
    }

    /**
     * The getters box the stored floats, so each call returns a Float object.
     */
    public Float getCurrent() {
        return current;
    }

    public Float getStart() {
        return start;
    }

    public Float getEnd() {
        return end;
    }

    @Override
    public String toString() {
        return "TimeShiftProgress(start=" + start + " current=" + current + " end=" + end + ")";
    }
}
