package com.cisco.veop.sdk.util;

import android.preference.PreferenceManager;

import com.cisco.veop.core.VeopApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The lab settings, by name: booleans, integers and strings that a subclass loads. Their values
 * are the defaults of the app's preferences: a setting saved in the default shared preferences
 * wins over the loaded value.
 */
public class SettingsBase {

    protected static Map<String, Boolean> booleanSettings = new HashMap<String, Boolean>();
    protected static Map<String, Integer> intSettings = new HashMap<String, Integer>();
    protected static Map<String, String> stringSettings = new HashMap<String, String>();

    /** Forgets the loaded settings. */
    public static void reset() {
        booleanSettings.clear();
        intSettings.clear();
        stringSettings.clear();
    }

    /**
     * @return the setting saved in the preferences, else the loaded one, else {@code defaultValue}
     */
    @SuppressWarnings("unchecked")
    public static <T> T getSetting(String key, T defaultValue) {
        Object value = PreferenceManager.getDefaultSharedPreferences(VeopApplication.getSharedInstance()).getAll().get(key);
        if (value == null) {
            value = booleanSettings.get(key);
        }
        if (value == null) {
            value = intSettings.get(key);
        }
        if (value == null) {
            value = stringSettings.get(key);
        }
        return (value != null) ? (T) value : defaultValue;
    }
}
