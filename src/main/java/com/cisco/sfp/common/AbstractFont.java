/*
 * Loads typefaces from the app's assets at fonts/<brandingName>/<fontName>.<type> and caches them
 * in a map keyed by font name, so each name is read from assets once. getName reverses that lookup
 * over the cache. The int-based getFont and setFont pair lets subclasses map their own font ids to
 * typefaces.
 */
package com.cisco.sfp.common;

import android.app.Application;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractFont {
    private final Application app;

    private final String brandingName;

    private final String defaultType;

    /**
     * Package-visible cache that only getFont(String, String) fills, so getName sees only fonts
     * loaded through it.
     */
    final Map<String, Typeface> fonts = new HashMap<>();

    protected AbstractFont(final Application app, final String brandingName, final String defaultType) {

        this.app = app;
        this.brandingName = brandingName;
        this.defaultType = defaultType;

    }

    public final Typeface getFont(final String fontName) {
        return getFont(fontName, defaultType);
    }

    public final Typeface getFont(final String fontName, final String fontType) {

        // The key is fontName alone, so once a name is cached, a later call with another fontType
        // returns the first typeface; for example "Bold" with "ttf" loads fonts/<brand>/Bold.ttf
        // and keeps it under "Bold".
        if (!fonts.containsKey(fontName)) {
            String brandFontName = brandingName + "/" + fontName;

            String fontSearchName = "fonts/" + brandFontName + "." + fontType;

            Typeface typeface = Typeface.createFromAsset(app.getAssets(), fontSearchName);

            fonts.put(fontName, typeface);
        }

        return fonts.get(fontName);
    }

    /**
     * Returns null here, and setFont passes this result straight to setTypeface, so subclasses
     * override it to map their ids to fonts.
     */
    protected Typeface getFont(final int font) {
        return null;
    }

    public String getName(Typeface typeface){
        for (Map.Entry<String, Typeface> entry : fonts.entrySet()) {
            // Linear scan that returns the first cached name whose typeface is equal, or null if
            // the typeface was not loaded through getFont.
            if (entry.getValue().equals(typeface)) {
                return entry.getKey();
            }
        }
        return null;
    }

    protected void setFont(final TextView view, final int font) {
        view.setTypeface(getFont(font));
    }
}
