/*
 * An int value animated by an ObjectAnimator that calls the inherited setValue through the "value"
 * property, so listeners see each frame; unlike FloatAnimator, it keeps no separate target value.
 */
package com.cisco.sfp.common.animator;

import android.animation.ObjectAnimator;
import android.view.animation.Interpolator;

/**
 * Wrapper around a ObjectAnimator
 */
public class IntAnimator extends IntValue {

    protected final ObjectAnimator animator;

    public IntAnimator() {
        super();
        animator = new ObjectAnimator();

        animator.setTarget(this);
        animator.setPropertyName("value");
    }

    /**
     * The duration is in milliseconds and is used by the next animation that starts.
     */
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

    public void setTarget(int value) {
        setTarget(value, false);
    }

    public void setTarget(int value, boolean immediate) {
        if (immediate) {
            // Cancel the animation before setting the value,
            // otherwise it can overwrite our value.
            animator.cancel();
            setValue(value);
        } else {
            // Restarting from currentValue means a new target set mid-animation continues from the
            // present position instead of going back to the previous start.
            animator.setIntValues(currentValue, value);
            animator.start();
        }
    }
}
