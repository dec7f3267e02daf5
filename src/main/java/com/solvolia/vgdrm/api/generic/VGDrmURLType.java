package com.solvolia.vgdrm.api.generic;

/**
 * The content type of a stream URL. (The tree names no type.)
 */
public enum VGDrmURLType {
    ;

    private final int value;

    private VGDrmURLType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
