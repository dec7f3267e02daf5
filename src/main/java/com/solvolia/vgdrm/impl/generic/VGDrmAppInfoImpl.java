package com.solvolia.vgdrm.impl.generic;

import java.io.Serializable;

/**
 * The application settings a viewing session received, broadcast as they came.
 */
public class VGDrmAppInfoImpl implements Serializable {

    private final String settings;

    public VGDrmAppInfoImpl(String settings) {
        this.settings = settings;
    }
}
