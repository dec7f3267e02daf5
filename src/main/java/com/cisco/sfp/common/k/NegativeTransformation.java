/*
 * Works as a Picasso Transformation: it draws the loaded bitmap through a color matrix into a new
 * bitmap of the same size and returns that bitmap in place of the source.
 */
package com.cisco.sfp.common.k;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Turns a bitmap into its negative (channel logos shown in reverse colors), keeping its alpha.
 */
public class NegativeTransformation implements Transformation {
    /**
     * Each row sets one output channel: R' = 255 - R, and likewise G and B, while alpha passes
     * through. For example, red 200 becomes 55.
     */
    private static final float[] NEGATIVE = new float[] {
        -1, 0, 0, 0, 255,
        0, -1, 0, 0, 255,
        0, 0, -1, 0, 255,
        0, 0, 0, 1, 0
    };

    @Override
    public Bitmap transform(Bitmap source) {
        // createBitmap needs a config, so a null one falls back to ARGB_8888.
        Bitmap dest = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                source.getConfig() == null ? Bitmap.Config.ARGB_8888 : source.getConfig());
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(NEGATIVE));
        new Canvas(dest).drawBitmap(source, 0, 0, paint);
        // Recycled only after drawBitmap has copied its pixels into dest.
        source.recycle();
        return dest;
    }

    @Override
    public String key() {
        return "negative";
    }
}
