package com.solvolia.vgdrm.api.security;

import com.solvolia.vgdrm.api.base.VGDrmBaseException;

/**
 * Thrown by the VG DRM secure HTTP connection API with the agent's error code. Unchecked, as all VG DRM exceptions.
 */
public class VGDrmSecureHttpConnectionException extends VGDrmBaseException {

    public VGDrmSecureHttpConnectionException(int errorCode, String message) {
        super(errorCode, message);
    }
}
