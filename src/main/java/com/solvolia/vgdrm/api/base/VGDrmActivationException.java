package com.solvolia.vgdrm.api.base;

/**
 * Thrown by the VG DRM activation API with the agent's error code. Unchecked, as all VG DRM exceptions.
 */
public class VGDrmActivationException extends VGDrmBaseException {

    public VGDrmActivationException(int errorCode, String message) {
        super(errorCode, message);
    }
}
