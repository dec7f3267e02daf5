/*
 * Logs the action of each broadcast it receives through VGDrmDebug, under the tag NetworkReceiver,
 * and does nothing else.
 */
package com.solvolia.vgdrm.impl.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvolia.vgdrm.impl.debug.VGDrmDebug;

/**
 * Hears the connectivity changes for the VG DRM service.
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action prints as null.
        VGDrmDebug.log(NetworkReceiver.class.getSimpleName(), "connectivity changed: " + intent.getAction());
    }
}
