package com.cisco.veop.ui.utils;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Text sizes fitted to a height.
 */
public class TextSizeUtils {

    private static final float REFERENCE_TEXT_SIZE = 100f;

    /**
     * @return the text size in pixels at which one line of text in the typeface is as high as
     *         {@code height} pixels (the line height grows in proportion to the text size)
     */
    public static int getTextSizeForHeight(int height, Typeface typeface) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(REFERENCE_TEXT_SIZE);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) (height * REFERENCE_TEXT_SIZE / (metrics.descent - metrics.ascent));
    }
}
