package com.solvolia.vgdrm.api.generic;

/**
 * A request to the VG DRM agent.
 */
public interface VGDrmRequest {

    void setProtectionType(VGDrmProtectionType protectionType);
}
