package com.cisco.veop.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.cisco.veop.util.Log2;

/**
 * Broadcast Receiver registered for start up; it currently does nothing.
 *
 */
public class ClientApplicationRunOnStartUp extends BroadcastReceiver {
    //Constants
    private static final String LOG_TAG = "ClientApplicationRunOnStartUp";

    /**
     * Receiving the broadcast has no effect.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /**
     * Check if the current App is a system app by checking the flags
     * @param context The context of the App
     * @return<code>true</code> if it is a system app
     */
    private boolean isSystem (Context context) {
        // Reports true only when the package carries FLAG_SYSTEM. Any lookup failure is logged and
        // treated as not a system app.
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            return 0 != (appInfo.flags & ApplicationInfo.FLAG_SYSTEM);
        } catch (Exception e) {
            Log2.debug(LOG_TAG, "isSystem fails with exception");
            Log2.logException(e);
            return false;
        }
    }
}
