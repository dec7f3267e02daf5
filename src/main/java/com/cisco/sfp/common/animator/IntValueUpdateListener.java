package com.cisco.sfp.common.animator;

/**
 * Listener for {@link IntValue}
 */
public interface IntValueUpdateListener {
    /**
     * The value passed equals animation.getValue() at the time of the call.
     */
    void onAnimationUpdate(IntValue animation, int value);
}
