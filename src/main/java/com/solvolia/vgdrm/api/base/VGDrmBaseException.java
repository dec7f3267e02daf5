package com.solvolia.vgdrm.api.base;

/**
 * The base of the VG DRM exceptions: an unchecked exception with the agent's error code.
 */
public class VGDrmBaseException extends RuntimeException {

    public VGDrmBaseException(int errorCode, String message) {
        super(message + " (" + errorCode + ")");
    }
}
