package com.solvolia.vgdrm.api.generic;

import com.solvolia.vgdrm.api.base.VGDrmBaseException;

/**
 * Thrown by the VG DRM catalog API with the agent's error code. Unchecked, as all VG DRM exceptions.
 */
public class VGDrmCatalogException extends VGDrmBaseException {

    public VGDrmCatalogException(int errorCode, String message) {
        super(errorCode, message);
    }
}
