package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.media.VGDrmContentInfo;

/**
 * Stand-in for the content info the VG DRM agent reads from a viewing session (the agent is a device: its
 * calls are not in this tree). It learns nothing.
 */
public class VGDrmContentInfoImpl implements VGDrmContentInfo {

    public void populateSelf(long viewingSessionHandle) {
    }
}
