/*
 * Substitutes other typefaces for the kv2 fonts while keeping text where the original font would
 * have placed it. For each index it measures the original and replacement typefaces, caches the
 * size ratio, vertical offset and line-spacing change, and applies them to a TextView. Subclasses
 * choose the replacement, its size ratio and which indexes keep the local font.
 */
package com.cisco.sfp.common.kv2;

import android.app.Application;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * An extended Kv2Font class that can replace fonts with other typefaces,
 * adjusting size, offset and line spacing to match the original metrics.
 */
public abstract class Kv2FontExtended extends Kv2Font {

    private final SparseArray<FontData> data = new SparseArray<>();

    public Kv2FontExtended(Application application) {
        super(application);
    }

    public class FontMetrics {

        private static final float FACTOR = 1000;

        final public float yMax;

        final public float yMin;

        public FontMetrics(Typeface t) {

            Paint paint = new Paint();
            paint.setTypeface(t);
            paint.setTextSize(FACTOR);

            Paint.FontMetrics fm = paint.getFontMetrics();

            // Measured at size 1000 and divided back, so values are per unit of text size;
            // negating gives yMax positive above the baseline, so a top of -950 yields 0.95.
            yMax = -fm.top / FACTOR;
            yMin = -fm.bottom / FACTOR;
        }

        /**
         * With source yMax 0.95, replacement yMax 0.9 and ratio 0.9, this gives 0.95 - 0.81 = 0.14
         * text sizes of extra top padding.
         */
        public float computeYOffsetTo(FontMetrics to, float sizeRatio) {

            return this.yMax - to.yMax * sizeRatio;
        }

        public float computeLineSpacingDeltaTo(FontMetrics to, float sizeRatio) {

            // Compares full heights, top to bottom, with the replacement's height scaled by
            // sizeRatio.
            return (this.yMax - this.yMin) - (to.yMax - to.yMin) * sizeRatio;
        }

        @Override
        public String toString() {
            return "FontMetrics[" +
                    "yMax=" + yMax +
                    ", yMin=" + yMin +
                    "]";
        }
    }

    public class FontData {

        public final Typeface typeface;

        public final float yOffset;

        public final float lineSpacingDelta;

        public final float sizeRatio;


        public FontData(FontMetrics source, Typeface t, float sizeRatio) {

            this.typeface = t;
            this.sizeRatio = sizeRatio;

            FontMetrics destination = new FontMetrics(t);

            this.yOffset = source.computeYOffsetTo(destination, this.sizeRatio);
            this.lineSpacingDelta = source.computeLineSpacingDeltaTo(destination, this.sizeRatio);
        }
    }

    /**
     * Builds font data once per index and stores it in the sparse array; later calls reuse the
     * stored value.
     */
    public final FontData getFontData(int index) {

        FontData fontData = data.get(index);

        if (fontData == null) {
            fontData = buildFontData(index);
            data.put(index, fontData);
        }

        return fontData;
    }

    public FontData buildFontData(int index) {

        // super.getFont resolves the index through Kv2Font's mapping, so the source is the kv2
        // typeface even if a subclass overrides getFont.
        FontMetrics source = new FontMetrics(super.getFont(index));
        Typeface destination = getReplacementTypeface(index);
        float sizeRatio = getSizeRatio(index);

        return new FontData(source, destination, sizeRatio);
    }

    abstract public Typeface getReplacementTypeface(int index);

    abstract public float getSizeRatio(int index);

    abstract public boolean useLocalFont(int index);

    protected void handle(TextView tv, FontData data) {

        tv.setTypeface(data.typeface);

        // The size is read before scaling, so offset and spacing are in original-size units; at 40
        // px an offset of 0.14 adds 5.6, rounded to 6 px.
        float textSize = tv.getTextSize();
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * data.sizeRatio);

        tv.setPaddingRelative(tv.getPaddingStart(),
                Math.round(tv.getPaddingTop() + data.yOffset * textSize),
                tv.getPaddingEnd(),
                tv.getPaddingBottom());

        // Each call adds to the view's current padding and spacing rather than resetting them.
        float oldSpacing = tv.getLineSpacingExtra();
        float newSpacing = oldSpacing + data.lineSpacingDelta * textSize;
        tv.setLineSpacing(newSpacing, tv.getLineSpacingMultiplier());
    }

    @Override
    protected final void setFont(TextView textView, int index) {

        if (useLocalFont(index)) {
            super.setFont(textView, index);

        } else {
            // Apply a custom font mapping for the rest
            handle(textView, getFontData(index));
        }
    }
}
