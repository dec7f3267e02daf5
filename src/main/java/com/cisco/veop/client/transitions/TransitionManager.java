/*
 * Holds one process-wide ITransitionManager. getSharedInstance returns null until
 * setSharedInstance has been called.
 */
package com.cisco.veop.client.transitions;

/**
 * TransitionManager.
 */
public class TransitionManager {

    /* shared ITransitionManager implementation */
    private static ITransitionManager mInstance = null;

    public static ITransitionManager getSharedInstance() {
        return mInstance;
    }

    public static void setSharedInstance(ITransitionManager instance) {
        mInstance = instance;
    }
}
