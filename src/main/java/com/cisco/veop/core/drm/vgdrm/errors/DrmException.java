package com.cisco.veop.core.drm.vgdrm.errors;

/**
 * A DRM failure, with the VG DRM error code.
 */
public class DrmException extends Exception {

    public final int errorCode;

    public DrmException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
