package com.solvolia.vgdrm.api.generic;

import com.solvolia.vgdrm.api.base.VGDrmBaseException;

/**
 * Thrown by the VG DRM state API with the agent's error code. Unchecked, as all VG DRM exceptions.
 */
public class VGDrmIllegalStateException extends VGDrmBaseException {

    public VGDrmIllegalStateException(int errorCode, String message) {
        super(errorCode, message);
    }
}
