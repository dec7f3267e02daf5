/*
 * Picasso transformation that shrinks a bitmap to fit inside the fixed width and height read from
 * the image view's layout params, keeping its aspect ratio. The sizes are read once, at
 * construction. A zero or negative value, such as match_parent or wrap_content, disables the
 * transformation and the bitmap passes through unchanged.
 */
package com.cisco.sfp.common.misc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

public class LayoutBasedResizeTransformation implements Transformation {

    public final int width;
    public final int height;

    public LayoutBasedResizeTransformation(ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
    }

    public final boolean isEnabled() {
        return width > 0 && height > 0;
    }

    @Override
    public Bitmap transform(Bitmap src) {
        if (isEnabled()) {
            int srcWidth = src.getWidth();
            int srcHeight = src.getHeight();

            // Only shrinks, never enlarges. With a 200x100 limit and a 400x100 source, the scales
            // are 0.5 and 1.0; the smaller one, 0.5, wins and gives 200x50. A source within both
            // limits is returned as is.
            if (srcWidth > width || srcHeight > height) {
                Rect srcRect = new Rect(0, 0, srcWidth, srcHeight);

                float scaleX = width / (float) srcWidth;
                float scaleY = height / (float) srcHeight;
                float scale = Math.min(scaleX, scaleY);

                Rect dstRect = new Rect(0, 0, (int) (srcWidth * scale), (int) (srcHeight * scale));
                Bitmap dst = Bitmap.createBitmap(dstRect.width(), dstRect.height(), src.getConfig() == null ? Bitmap.Config.ARGB_8888 : src.getConfig());
                Canvas canvas = new Canvas(dst);
                canvas.drawBitmap(src, srcRect, dstRect, null);
                // The source is recycled because a new bitmap replaces it, which Picasso requires
                // when a transformation returns a different bitmap.
                src.recycle();
                return dst;
            } else {
                return src;
            }
        } else {
            return src;
        }
    }

    @Override
    public String key() {
        // The key includes the size, so cached results for different target sizes stay apart.
        return isEnabled() ? "layoutBasedResize(" + width + ", " + height + ")" : "layoutBasedResize(disabled)";
    }
}
