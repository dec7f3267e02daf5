/*
 * Names the kv2 typefaces and maps them to integer indexes and back. getIndex turns a name into an
 * index, and getFont(int) turns an index back into a name before asking the base class for that
 * typeface. KV2_REG and KV2_MEDIUM are the same string, so indexes 1 and 4 load the same typeface.
 */
package com.cisco.sfp.common.kv2;

import android.app.Application;
import android.graphics.Typeface;

import com.cisco.sfp.common.AbstractFont;

/**
 * Extends a font collection for K.
 */
public class Kv2Font extends AbstractFont {

    private static final String PREFIX = "CiscoSansTT";

    public static final String KV2_BLACK = PREFIX + "Heavy";
    public static final String KV2_BLACK_ITALIC = PREFIX + "HeavyOblique";
    public static final String KV2_BOLD = PREFIX + "Bold";
    public static final String KV2_BOLD_ITALIC = PREFIX + "BoldOblique";
    public static final String KV2_EXTRA_LIGHT = PREFIX + "ExtraLight";
    public static final String KV2_MEDIUM = PREFIX + "Regular";
    public static final String KV2_MEDIUM_ITALIC = PREFIX + "RegularOblique";
    // Making medium font the regular one
    public static final String KV2_REG = KV2_MEDIUM;
    public static final String KV2_LIGHT = PREFIX + "Light";
    public static final String KV2_ICONS = "KIcons";
    public static final String IVP_ICONS = "IVPIcons";

    public Kv2Font(Application application) {
        super(application, "kv2", "ttf");
    }

    /**
     * Only the KV2_REG case covers the shared regular name, so "CiscoSansTTRegular" gives 1 and 4
     * is never returned; for example "CiscoSansTTBold" gives 5. Unknown names fall back to 0, the
     * same as KV2_BLACK, and a null name throws NullPointerException, as any string switch does.
     */
    public static int getIndex(String name) {
        int index;
        switch(name) {
            case KV2_BLACK:
                index = 0;
                break;
            case KV2_REG:
                index = 1;
                break;
            case KV2_ICONS:
                index = 2;
                break;
            case KV2_MEDIUM_ITALIC:
                index = 3;
                break;
            case KV2_BOLD:
                index = 5;
                break;
            case KV2_BLACK_ITALIC:
                index = 6;
                break;
            case KV2_LIGHT:
                index = 7;
                break;
            case KV2_BOLD_ITALIC:
                index = 8;
                break;
            case KV2_EXTRA_LIGHT:
                index = 9;
                break;
            case IVP_ICONS:
                index = 10;
                break;
            default:
                index = 0;
                break;
        }
        return index;
    }

    /**
     * Indexes 0 to 10 load the named typefaces; any other index is turned into its decimal string,
     * so getFont(12) asks the base class for the name "12".
     */
    @Override
    public Typeface getFont(int index) {

        Typeface tf;

        switch (index) {

            case 0:
                tf = getFont(KV2_BLACK);
                break;

            case 1:
                tf = getFont(KV2_REG);
                break;

            case 2:
                tf = getFont(KV2_ICONS);
                break;

            case 3:
                tf = getFont(KV2_MEDIUM_ITALIC);
                break;

            // Callers reach index 4 only by passing it directly, since getIndex never returns it.
            case 4:
                tf = getFont(KV2_MEDIUM);
                break;

            case 5:
                tf = getFont(KV2_BOLD);
                break;

            case 6:
                tf = getFont(KV2_BLACK_ITALIC);
                break;

            case 7:
                tf = getFont(KV2_LIGHT);
                break;

            case 8:
                tf = getFont(KV2_BOLD_ITALIC);
                break;

            case 9:
                tf = getFont(KV2_EXTRA_LIGHT);
                break;

            case 10:
                tf = getFont(IVP_ICONS);
                break;

            default:
                tf = getFont(Integer.toString(index));
        }

        return tf;
    }
}
