/*
 * Keeps one process-wide set of audio and subtitle settings in memory and persists it in the
 * application's default shared preferences. init copies stored values into the Settings object,
 * callers edit that object through getSettings, and flush writes every field back. Edits are lost
 * unless flush follows them, and init overwrites any values set before it.
 */
package com.cisco.veop.analytics.tracking;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cisco.veop.core.VeopApplication;

/**
 * Tracks the user's choices that the app keeps: the audio and subtitle settings, saved in the
 * app's preferences.
 */
public class AnalyticsTracker {

    /** The user's audio and subtitle settings. */
    public static class Settings {
        /**
         * Public, unsynchronized fields: edits made through getSettings bypass the locks held by
         * init and flush.
         */
        public String subtitleStreamId = "";
        public boolean subtitleStreamEnabled;
        public boolean subtitleCustom;
        public String subtitleLanguage = "";
        public String audioLanguage = "";
    }

    private static final String PREF_SUBTITLE_STREAM_ID = "tracker_subtitle_stream_id";
    private static final String PREF_SUBTITLE_STREAM_ENABLED = "tracker_subtitle_stream_enabled";
    private static final String PREF_SUBTITLE_CUSTOM = "tracker_subtitle_custom";
    private static final String PREF_SUBTITLE_LANGUAGE = "tracker_subtitle_language";
    private static final String PREF_AUDIO_LANGUAGE = "tracker_audio_language";

    /**
     * Created lazily by getInstance under the class lock and never cleared.
     */
    private static AnalyticsTracker instance;

    private final Settings settings = new Settings();

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /** Reads the saved settings. */
    public synchronized void init() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VeopApplication.getSharedInstance());
        settings.subtitleStreamId = preferences.getString(PREF_SUBTITLE_STREAM_ID, "");
        settings.subtitleStreamEnabled = preferences.getBoolean(PREF_SUBTITLE_STREAM_ENABLED, false);
        settings.subtitleCustom = preferences.getBoolean(PREF_SUBTITLE_CUSTOM, false);
        settings.subtitleLanguage = preferences.getString(PREF_SUBTITLE_LANGUAGE, "");
        settings.audioLanguage = preferences.getString(PREF_AUDIO_LANGUAGE, "");
    }

    /** Saves the settings. */
    public synchronized void flush() {
        // apply returns before the data reaches disk. A null string field removes its key, so the
        // next init reads it back as an empty string.
        PreferenceManager.getDefaultSharedPreferences(VeopApplication.getSharedInstance()).edit()
                .putString(PREF_SUBTITLE_STREAM_ID, settings.subtitleStreamId)
                .putBoolean(PREF_SUBTITLE_STREAM_ENABLED, settings.subtitleStreamEnabled)
                .putBoolean(PREF_SUBTITLE_CUSTOM, settings.subtitleCustom)
                .putString(PREF_SUBTITLE_LANGUAGE, settings.subtitleLanguage)
                .putString(PREF_AUDIO_LANGUAGE, settings.audioLanguage)
                .apply();
    }

    /**
     * Returns the live object rather than a copy, so edits through it are what flush saves.
     */
    public Settings getSettings() {
        return settings;
    }
}
