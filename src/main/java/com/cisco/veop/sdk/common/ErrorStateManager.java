package com.cisco.veop.sdk.common;

/**
 * The app's error state: a fatal error stops it, a recoverable one lets the user retry.
 */
public class ErrorStateManager {
    private static ErrorStateManager instance;

    private boolean fatalErrorState;
    private boolean recoverableErrorState;

    public static synchronized ErrorStateManager getSharedInstance() {
        if (instance == null) {
            instance = new ErrorStateManager();
        }
        return instance;
    }

    public synchronized void setFatalErrorState(boolean fatal) {
        fatalErrorState = fatal;
    }

    public synchronized void setRecoverableErrorState(boolean recoverable) {
        recoverableErrorState = recoverable;
    }
}
