package com.solvolia.vgdrm.api.security;

import com.solvolia.vgdrm.api.base.VGDrmBaseException;

/**
 * Thrown by the VG DRM output protection API with the agent's error code. Unchecked, as all VG DRM exceptions.
 */
public class VGDrmOutputProtectionException extends VGDrmBaseException {

    public VGDrmOutputProtectionException(int errorCode, String message) {
        super(errorCode, message);
    }
}
