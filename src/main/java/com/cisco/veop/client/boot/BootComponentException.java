/*
 * Checked exception for boot components, built from a message, from a cause, or with neither.
 */
package com.cisco.veop.client.boot;

/**
 * Generic exception for boot components
 */
public class BootComponentException extends Exception {
    public BootComponentException(final String message) {
        super(message);
    }
    public BootComponentException(final Throwable cause) {
        super(cause);
    }

    public BootComponentException() {
    }
}
