package com.cisco.veop.client.api;

/**
 * Content View frame style.
 */
public enum FrameStyle {
    /**
     * no frame (content view is occupying all the application window)
     */
    NONE,
    /**
     * Fix frame left and right of the main content view
     */
    HORIZONTAL
}
