package com.solvolia.vgdrm.api.security;

import com.solvolia.vgdrm.api.base.VGDrmBaseException;

/**
 * Thrown by the VG DRM secure session API with the agent's error code. Unchecked, as all VG DRM exceptions.
 */
public class VGDrmSecureSessionException extends VGDrmBaseException {

    public VGDrmSecureSessionException(int errorCode, String message) {
        super(errorCode, message);
    }
}
