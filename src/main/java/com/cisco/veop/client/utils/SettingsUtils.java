/*
 * Helpers for settings text and network state: one fills version placeholders in a string from the
 * installed package and the Android build, and the other asks the system ConnectivityManager
 * whether a given network type is connected.
 */
package com.cisco.veop.client.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.util.Log2;

public class SettingsUtils {
    static final String PATTERN_APP_VERSION = "{appversion}";
    static final String PATTERN_VERSION_RELEASE = "{versionrelease}";
    static final String PATTERN_VERSION_SDK = "{versionsdk}";

    /**
     * Each placeholder is replaced everywhere it occurs, and the checks look at the original
     * input. With SDK_INT 30, "sdk {versionsdk}" becomes "sdk 30". A null input throws on
     * contains.
     */
    public static String replacePatterns(final String input)
    {
        String result = input;
        if (input.contains(PATTERN_APP_VERSION))
        {
            try {
                Context ctx = VeopApplication.getSharedInstance();
                PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                result = result.replace(PATTERN_APP_VERSION, pInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, the {appversion} placeholder is left in the text
                // while the other two are still replaced.
                Log2.debug("SETTINGSUTILS","error: " + e.getMessage());
            }
        }

        if (input.contains(PATTERN_VERSION_RELEASE))
        {
            result = result.replace(PATTERN_VERSION_RELEASE, Build.VERSION.RELEASE);
        }

        if (input.contains(PATTERN_VERSION_SDK))
        {
            result = result.replace(PATTERN_VERSION_SDK, String.valueOf(Build.VERSION.SDK_INT));
        }

        return result;
    }

    /**
     * The connectivity argument is passed straight to getNetworkInfo as a network type. A null
     * manager or no info for that type gives false.
     */
    public static boolean getIsConnected(int connectivity)
    {

        ConnectivityManager cm = (ConnectivityManager) VeopApplication.getSharedInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null)
        {
            NetworkInfo nwInfo = cm.getNetworkInfo(connectivity);
            if (nwInfo != null)
            {
                return nwInfo.isConnected();
            }
        }

        return false;
    }
}
