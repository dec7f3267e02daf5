/*
 * Relaunches the app's main activity when the system broadcasts that this same package has been
 * replaced, that is, after an update is installed.
 */
package com.cisco.veop.client.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.MainActivity;

public class PackageInstalledReceiver extends BroadcastReceiver {

    private final String LOG_TAG = "PackageInstalled";

    /**
     * Resolved once at class load from the application singleton, then compared with the package
     * named in each broadcast.
     */
    static final String applicationId = VeopApplication.getSharedInstance().getApplicationContext().getPackageName();
    static final String applicationActivity = MainActivity.class.getCanonicalName();

    @Override
    public void onReceive(Context context, Intent intent) {

        Log2.debug(LOG_TAG, "onReceive : " + ((intent != null) ? intent : "null"));
        if (intent != null && Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            // For package broadcasts the data URI's scheme-specific part is the package name, so
            // replacements of other packages are ignored.
            if (applicationId.equals(intent.getData().getSchemeSpecificPart())) {
                start(context);
            }
        }
    }

    // relaunches the main activity after the app has been updated
    private void start(Context context) {
        Log2.debug(LOG_TAG, "starting again: " + applicationId);
        Intent launch = new Intent();
        // NEW_TASK is required because the activity is started from a receiver context rather than
        // from an activity.
        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launch.setClassName(VeopApplication.getSharedInstance().getApplicationContext(), applicationActivity);
        context.startActivity(launch);
    }
}
