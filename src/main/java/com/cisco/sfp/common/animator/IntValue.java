package com.cisco.sfp.common.animator;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple listenable class around an int value.
 */
public class IntValue {
    /**
     * Duplicate listeners are allowed, and each registration is notified separately.
     */
    private final List<IntValueUpdateListener> listeners = new ArrayList<>();
    protected int currentValue;

    /**
     * Register an update listener. Will immediately be provided the current
     * value and then notified when the value changes.
     */
    public void addUpdateListener(IntValueUpdateListener listener) {
        listeners.add(listener);
        // The listener is called before addUpdateListener returns, so it must already be ready.
        listener.onAnimationUpdate(this, currentValue);
    }

    public void removeUpdateListener(IntValueUpdateListener listener) {
        listeners.remove(listener);
    }

    public int getValue() {
        return currentValue;
    }

    /**
     * Listeners are notified even when the value is unchanged. Walking down by index lets a
     * listener remove itself without skipping others, and listeners added mid-notification wait
     * for the next update.
     */
    public void setValue(int value) {
        currentValue = value;
        // Tell the listeners from last to first so updates happen
        // in reverse order of registration.
        for (int i = listeners.size() - 1; i >= 0; i -= 1) {
            listeners.get(i).onAnimationUpdate(this, currentValue);
        }
    }
}
