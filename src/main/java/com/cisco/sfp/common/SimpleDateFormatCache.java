/*
 * Hands out one shared SimpleDateFormat per locale and format string resource, built on first
 * request and reused after that.
 */
package com.cisco.sfp.common;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A cache of {@link SimpleDateFormat} instances per locale and format resource id.
 */
public enum SimpleDateFormatCache {
    INSTANCE;

    private final Map<Locale, Map<Integer, SimpleDateFormat>> cache = new HashMap<>();

    public SimpleDateFormat get(Context context, int formatResId) {
        // The locale comes from the context's current configuration, so a locale change builds a
        // fresh set of formats while the old ones stay cached.
        final Locale locale = context.getResources().getConfiguration().locale;
        Map<Integer, SimpleDateFormat> formatMap = cache.get(locale);
        if (formatMap == null) {
            formatMap = new HashMap<>();
            cache.put(locale, formatMap);
        }
        SimpleDateFormat format = formatMap.get(formatResId);
        if (format == null) {
            format = new SimpleDateFormat(context.getString(formatResId), locale);
            formatMap.put(formatResId, format);
        }
        return format;
    }
}
