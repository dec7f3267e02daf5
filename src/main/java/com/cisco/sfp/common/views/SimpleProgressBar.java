/*
 * Draws a horizontal two-colour bar across the full height: the progress colour fills from start
 * to end, and the base colour fills from end to the right edge. setProgress copies start and end
 * from a TimeShiftProgress and requests a redraw. onDraw passes each value through Utils.clamp
 * with bounds 0 and 100 and scales it to the view width.
 */
package com.cisco.sfp.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.Utils;

public class SimpleProgressBar extends View implements ProgressBar {

    /**
     * A Paint whose colour comes from the given attribute, or opaque white (0xffffffff) when the
     * attribute is unset.
     */
    private static final class MyPaint extends Paint {
        MyPaint(TypedArray ta, int rid) {
            super();
            setColor(ta.getColor(rid, 0xffffffff));
        }
    }

    private final Paint progressPaint, basePaint;
    private float start, end;

    public SimpleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.com_cisco_sfp_common_views_LoadingBar);
        progressPaint = new MyPaint(ta, R.styleable.com_cisco_sfp_common_views_LoadingBar_progressColor);
        basePaint = new MyPaint(ta, R.styleable.com_cisco_sfp_common_views_LoadingBar_afterProgressColor);
        ta.recycle();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
    }

    /**
     * Recolours only the area after the progress; the view's own background is not set.
     */
    @Override
    public void setBackgroundColor(int color) {
        basePaint.setColor(color);
    }

    /**
     * The area left of start is not painted, so the view's own background shows there.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(convertToX(start), 0, convertToX(end), getHeight(), progressPaint);
        canvas.drawRect(convertToX(end), 0, getWidth(), getHeight(), basePaint);
    }

    @Override
    public void setProgress(TimeShiftProgress progress) {
        start = progress.getStart();
        end = progress.getEnd();
        invalidate();
    }

    private static final float BASE = 100f;

    /**
     * Scales a value on the 0 to BASE scale to pixels, so width 400 and value 25 give 400 * 25 /
     * 100 = 100.
     */
    private float convertToX(float value) {
        return getWidth() * Utils.clamp(value, 0f, BASE) / BASE;
    }
}
