package com.cisco.sfp.common.animator;

/**
 * Listener for {@link com.cisco.sfp.common.animator.FloatValue}
 */
public interface FloatValueUpdateListener {
    /**
     * The value passed equals animation.getValue() at the time of the call.
     */
    void onAnimationUpdate(FloatValue animation, float value);
}
