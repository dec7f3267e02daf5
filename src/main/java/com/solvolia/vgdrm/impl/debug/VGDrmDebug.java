package com.solvolia.vgdrm.impl.debug;

import android.util.Log;

/**
 * Debug log of the VG DRM wrapper.
 */
public final class VGDrmDebug {

    private VGDrmDebug() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
