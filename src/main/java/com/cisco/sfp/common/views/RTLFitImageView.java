/*
 * Image view that, in right-to-left layouts with FIT_START scaling, shifts its drawing right so
 * the image sits against the right edge instead of the left. The shift is the view width minus the
 * width of the last bitmap set through setImageDrawable, which is recorded only for bitmap
 * drawables.
 */
package com.cisco.sfp.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cisco.sfp.common.Log;

public class RTLFitImageView extends ImageView {
    private static final String TAG = "RTLFitImageView";
    private int bitmapWidth;
    private boolean mirrored;


    public RTLFitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getXTranslationRTL() {
        int xtrans = 0;
        // No shift unless the view is mirrored and a bitmap width is known. FIT_END only logs an
        // error, and other scale types return 0.
        if (mirrored && bitmapWidth > 0) {
            ScaleType st = getScaleType();
            if (st == ScaleType.FIT_END) {
                Log.e(TAG, "ScaleType.FIT_END is not implemented. please implement it");
            } else if (st == ScaleType.FIT_START) {
                // Uses the bitmap's own pixel width, not its scaled size: a view of 300 with a
                // bitmap of 120 gives 180.
                xtrans = getWidth() - bitmapWidth;
            }
        }
        return xtrans;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Other drawable types keep the previously recorded width.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            Bitmap bm = bd.getBitmap();
            if (bm != null) bitmapWidth = bm.getWidth();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int rtlXTrans = getXTranslationRTL();
        // Only a positive shift wraps the draw in save, translate and restore; a bitmap at least
        // as wide as the view draws normally.
        if (rtlXTrans > 0) {
            final int saveCount = canvas.save();
            canvas.translate(rtlXTrans, 0);
            super.onDraw(canvas);
            canvas.restoreToCount(saveCount);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        mirrored = (layoutDirection ==
                View.LAYOUT_DIRECTION_RTL);
    }

}
