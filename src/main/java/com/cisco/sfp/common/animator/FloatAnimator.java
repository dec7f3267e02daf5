/*
 * A float value that animates itself: an ObjectAnimator drives the inherited setValue, so each
 * animation frame notifies the FloatValue listeners. setTarget records the destination in
 * targetValue and then either jumps there or animates from the current value, and adjust restarts
 * the animation from a shifted value. The duration and interpolator apply to whichever animation
 * starts next.
 */
package com.cisco.sfp.common.animator;

import android.animation.ObjectAnimator;
import android.view.animation.Interpolator;

/**
 * Wrapper around a ObjectAnimator
 */
public class FloatAnimator extends FloatValue {

    protected final String name;
    /**
     * Holds the destination of the latest setTarget or adjust call while currentValue moves toward
     * it.
     */
    protected FloatValue targetValue;

    protected final ObjectAnimator animator;

    private static final String TAG = "FloatAnimator";

    public FloatAnimator(final String name, float startValue) {
        super();
        targetValue = new FloatValue();
        animator = new ObjectAnimator();

        this.name = name;
        this.currentValue = startValue;

        // The animator finds setValue(float) by reflection from the property name "value".
        animator.setTarget(this);
        animator.setPropertyName("value");
    }

    public FloatAnimator() {
        this(null);
    }

    public FloatAnimator(final String name) {
        this(name, 0f);
    }

    public void setAnimationDuration(int duration) {
        animator.setDuration(duration);
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public int getAnimationDuration() {
        return (int) animator.getDuration();
    }

    public Interpolator getAnimationInterpolator() {
        return (Interpolator) animator.getInterpolator();
    }

    public void setTarget(float value) {
        setTarget(value, false);
    }

    public void setTarget(float value, boolean immediate) {
        targetValue.setValue(value);
        if (immediate) {
            // Cancel the animation before setting the value,
            // otherwise it can overwrite our value.
            animator.cancel();
            setValue(value);
        } else {
            animator.setFloatValues(currentValue, value);
            animator.start();
        }
    }

    public FloatValue getTargetValue() {
        return targetValue;
    }

    public void adjust(int offset, int value) {
        targetValue.setValue(value);
        // Starts from currentValue shifted by value minus offset; for example, current 100, offset
        // 40 and value 50 animate from 110 to 50.
        animator.setFloatValues(currentValue - offset + value, value);
        animator.start();
    }

    @Override
    public String toString() {
        return "FloatAnimator(" + name + ", currentValue=" + this.currentValue + ")";
    }
}
