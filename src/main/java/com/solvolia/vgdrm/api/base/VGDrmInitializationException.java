package com.solvolia.vgdrm.api.base;

/**
 * Thrown by the VG DRM initialization API with the agent's error code. Unchecked, as all VG DRM exceptions.
 */
public class VGDrmInitializationException extends VGDrmBaseException {

    public VGDrmInitializationException(int errorCode, String message) {
        super(errorCode, message);
    }
}
