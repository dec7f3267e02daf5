package com.cisco.veop.sdk.util;

/**
 * Receives alerts and has its subclass show them.
 */
public abstract class AlertHandler {

    /**
     * Shows an alert.
     *
     * @param title   the alert's title
     * @param message the alert's text
     * @param expire  how long the alert stays shown, in milliseconds (0 or less: until dismissed)
     */
    protected abstract void showAlert(String title, String message, long expire);
}
