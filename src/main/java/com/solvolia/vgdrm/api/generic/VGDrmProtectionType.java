package com.solvolia.vgdrm.api.generic;

/**
 * The protection a viewing session applies to its content.
 */
public enum VGDrmProtectionType {
    VGDRM_PROTECTION_TYPE_CISCO_DRM(0);

    private final int value;

    private VGDrmProtectionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
