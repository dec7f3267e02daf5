/*
 * Application subclass that publishes itself through a static accessor set in its constructor,
 * gives the absolute paths of its private files and cache directories, and can wipe the default
 * shared preferences before reloading them.
 */
package com.cisco.veop.core;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The app's Application: holds the shared instance and the app's directories and preferences.
 */
public class VeopApplication extends Application {
    protected static VeopApplication mSharedInstance = null;

    public VeopApplication() {
        // Set when the system builds the Application, so getSharedInstance returns null before
        // then.
        mSharedInstance = this;
    }

    public static VeopApplication getSharedInstance() {
        return mSharedInstance;
    }

    public String getVeopFilesPath() {
        return getFilesDir().getAbsolutePath();
    }

    public String getVeopCachePath() {
        return getCacheDir().getAbsolutePath();
    }

    /**
     * Clears the app's preferences, then loads them again.
     */
    public void resetVeopPreferences(Context context) {
        // commit writes synchronously, so the reload below sees the cleared values.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
        loadVeopPreferences(context);
    }

    /**
     * Empty hook; resetVeopPreferences calls it after clearing.
     */
    public void loadVeopPreferences(Context context) {
    }

    protected List<String> getSupportedLanguagesList(Context context) {
        // One entry, the default locale's language code, e.g. "en".
        return Collections.singletonList(Locale.getDefault().getLanguage());
    }
}
