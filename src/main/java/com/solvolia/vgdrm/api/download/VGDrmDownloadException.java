package com.solvolia.vgdrm.api.download;

import com.solvolia.vgdrm.api.base.VGDrmBaseException;

/**
 * Thrown by the VG DRM download API with the agent's error code. Unchecked, as all VG DRM exceptions.
 */
public class VGDrmDownloadException extends VGDrmBaseException {

    public VGDrmDownloadException(int errorCode) {
        this(errorCode, "VGDrm download failed");
    }

    public VGDrmDownloadException(int errorCode, String message) {
        super(errorCode, message);
    }
}
