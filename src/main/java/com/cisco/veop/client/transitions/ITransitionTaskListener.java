package com.cisco.veop.client.transitions;

import com.cisco.veop.client.api.IClientContentView;

/**
 * Interface to notify the screen transition result.
 */
public interface ITransitionTaskListener {
    /**
     * notify the result of a screen transition.
     * @param view : the target IClientContentView used/removed to the transition.
     */
    void onTransitionCompleted(IClientContentView view);
}
