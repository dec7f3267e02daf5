package com.solvolia.vgdrm.api.generic;

import java.io.Serializable;

/**
 * A status the VG DRM agent reports, with its payload.
 */
public interface VGDrmStatus extends Serializable {

    int getStatusCode();

    int getStatusPayload();
}
