package com.cisco.sfp.common.animator;

/**
 * Specialized IntAnimator class that deals with unix timestamps in seconds.
 */
public class DateAnimator extends IntAnimator {

    /**
     * Set the target value of the date to {@code time} (in milliseconds). The
     * animation to this value will happen with the previously set
     * duration and interpolator.
     *
     * @param time the new time (in milliseconds).
     */
    public void setTargetDate(long time) {
        // Both overloads drop sub-second precision, so 1500 ms becomes 1 s and getDate() later
        // reports 1000. The second count must fit in an int, which covers roughly ±68 years around
        // the epoch.
        setTargetDate(time, false);
    }

    /**
     * Animate the date value to a given date. If {@code immediate} the date
     * value will be updated immediately.
     *
     * @param time      the target date (in milliseconds)
     * @param immediate whether to animate or immediately update the
     *                  date.
     */
    public void setTargetDate(long time, boolean immediate) {
        // Value of time are in milliseconds and DateAnimator deals with
        // timestamp in seconds. Therefore we need to divide it by 1000.
        setTarget((int) (time / 1000), immediate);
    }

    /**
     * Gets the current timestamp value of the animator in milliseconds.
     *
     * @return the current date in millis.
     */
    public long getDate() {
        // Value of the animator are in seconds but Date deals with
        // timestamp in milliseconds, so we need to somehow
        // invert the process done in {@link DateAnimator#setTargetDate}
        return getValue() * 1000L;
    }

}
