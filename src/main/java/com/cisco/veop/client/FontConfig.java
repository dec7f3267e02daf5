/*
 * Immutable bundle of text styling: colour, font size, baseline offset, letter spacing, typeface
 * and alignment. ClientUiCommon.makeFontConfig fills it with sizes already scaled from design
 * units to screen pixels.
 */
package com.cisco.veop.client;

import android.graphics.Paint;

public class FontConfig {
    public final int color;
    public final int fontSize;
    public final int baselineOffset;
    public final float letterSpacing;
    public final ClientFonts.ClientTypeface typeface;
    public final Paint.Align textAlign;

    public FontConfig(final int color, final int fontSize,
                      final int baselineOffset, final float letterSpacing, final ClientFonts.ClientTypeface typeface,  final Paint.Align textAlign) {
        this.color = color;
        this.fontSize = fontSize;
        this.baselineOffset = baselineOffset;
        this.letterSpacing = letterSpacing;
        this.typeface = typeface;
        this.textAlign = textAlign;
    }
}
