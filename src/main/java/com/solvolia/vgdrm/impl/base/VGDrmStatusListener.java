package com.solvolia.vgdrm.impl.base;

/**
 * Called by the agent with a DRM status.
 */
public interface VGDrmStatusListener {

    void statusEventArrived(int statusCode, int extendedStatus);
}
