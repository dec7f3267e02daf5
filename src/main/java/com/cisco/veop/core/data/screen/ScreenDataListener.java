package com.cisco.veop.core.data.screen;

/**
 * Receives the data of a screen request, or why it failed.
 */
public interface ScreenDataListener {
    void onScreenDataAvailable(ScreenData data);

    void onScreenDataException(Exception e);
}
