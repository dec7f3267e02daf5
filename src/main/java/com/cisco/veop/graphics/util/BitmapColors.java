package com.cisco.veop.graphics.util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Colours read from a bitmap.
 */
public class BitmapColors {

    /** Pixels sampled along the longer side of the bitmap. */
    private static final int SAMPLES = 64;

    /**
     * The colour most of the bitmap's opaque pixels have: pixels are sampled on a grid and grouped
     * by colour (4 bits a channel); the result is the opaque average of the largest group.
     *
     * @return the dominant colour, or 0 if the bitmap has no opaque pixel
     */
    public static int getDominantColor(Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int step = Math.max(1, Math.max(width, height) / SAMPLES);
        final int[] counts = new int[4096];
        final long[] sums = new long[4096 * 3];
        int best = -1;
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                final int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                final int red = Color.red(pixel);
                final int green = Color.green(pixel);
                final int blue = Color.blue(pixel);
                final int group = ((red >> 4) << 8) | ((green >> 4) << 4) | (blue >> 4);
                counts[group]++;
                sums[group * 3] += red;
                sums[group * 3 + 1] += green;
                sums[group * 3 + 2] += blue;
                if (best < 0 || counts[group] > counts[best]) {
                    best = group;
                }
            }
        }
        if (best < 0) {
            return 0;
        }
        final int count = counts[best];
        return Color.rgb((int) (sums[best * 3] / count), (int) (sums[best * 3 + 1] / count),
                (int) (sums[best * 3 + 2] / count));
    }
}
