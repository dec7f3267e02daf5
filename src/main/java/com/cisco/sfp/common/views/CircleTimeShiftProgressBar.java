/*
 * Draws a horizontal time-shift bar: a thin strip centred vertically, split into a before-start
 * segment, a played segment from start to current and a remaining segment up to end, with a filled
 * circle cursor at the current position. setProgress maps the three progress values (0 to 100) to
 * x pixels through convertToX, keeps the progress object and invalidates. onSizeChanged recomputes
 * the geometry from the new size and re-applies the kept progress, so the positions follow the new
 * width. The colours and the strip height are read in the constructor from three styleable
 * attribute sets.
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

public class CircleTimeShiftProgressBar extends View implements ProgressBar {
    /**
     * Progress values are percentages; convertToX clamps them to 0..BASE and divides by BASE.
     */
    private static final float BASE = 100.0f;
    private final Paint progressPaint;
    private final Paint beforeProgressPaint;
    private final Paint afterProgressPaint;
    private final Paint cursorPaint;
    private int width;
    private int height;
    private float radius;
    private int marginLeftAndRight;
    /**
     * Records whether the margin attribute was given; if it was not, onSizeChanged keeps the
     * margin equal to the rounded-up radius, so a cursor circle centred at either end of the track
     * stays inside the view.
     */
    private final boolean marginSet;
    private float progressTop;
    private float progressBottom;
    private TimeShiftProgress lastProgress;
    private final float progressHeight;
    private float start;
    private float current;
    private float end;

    public CircleTimeShiftProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {
                android.R.attr.layout_width, android.R.attr.layout_height});
        // getLayoutDimension returns the pixel size, or the negative MATCH_PARENT or WRAP_CONTENT
        // constant; these values are only provisional until onSizeChanged supplies the measured
        // size.
        width = a.getLayoutDimension(0, 1);
        height = a.getLayoutDimension(1, 1);
        radius = height * 0.5f;
        a.recycle();

        TypedArray aProgressBar = context.obtainStyledAttributes(attrs, R.styleable.com_cisco_sfp_common_views_LoadingBar);
        TypedArray aTimeShiftProgressBar = context.obtainStyledAttributes(attrs, R.styleable.com_cisco_sfp_common_views_TimeShiftProgressBar);
        TypedArray aCircleTimeShiftProgressBar = context.obtainStyledAttributes(attrs, R.styleable.com_cisco_sfp_common_views_CircleTimeShiftProgressBar);

        progressHeight = aProgressBar.getDimensionPixelSize(R.styleable.com_cisco_sfp_common_views_LoadingBar_progressHeight, 20);
        // Centres the strip on the view's middle: height 40 and progressHeight 20 give radius 20,
        // top 10 and bottom 30.
        progressTop = radius - (progressHeight * 0.5f);
        progressBottom = progressTop + progressHeight;
        beforeProgressPaint = new MyPaint(aProgressBar, R.styleable.com_cisco_sfp_common_views_LoadingBar_beforeProgressColor);
        progressPaint = new MyPaint(aProgressBar, R.styleable.com_cisco_sfp_common_views_LoadingBar_progressColor);
        afterProgressPaint = new MyPaint(aProgressBar, R.styleable.com_cisco_sfp_common_views_LoadingBar_afterProgressColor);

        cursorPaint = new MyPaint(aTimeShiftProgressBar, R.styleable.com_cisco_sfp_common_views_TimeShiftProgressBar_cursorColor);
        cursorPaint.setAntiAlias(true);

        marginSet = aCircleTimeShiftProgressBar.hasValue(R.styleable.com_cisco_sfp_common_views_CircleTimeShiftProgressBar_marginLeftAndRight);
        // Without the attribute, the margin is the radius rounded up, e.g. radius 12.5 gives 13.
        marginLeftAndRight = aCircleTimeShiftProgressBar.getDimensionPixelOffset(R.styleable.com_cisco_sfp_common_views_CircleTimeShiftProgressBar_marginLeftAndRight, (int) Math.ceil(radius));

        aProgressBar.recycle();
        aTimeShiftProgressBar.recycle();
        aCircleTimeShiftProgressBar.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        radius = h * 0.5f;
        progressTop = radius - (progressHeight * 0.5f);
        progressBottom = progressTop + progressHeight;
        if (!marginSet) {
            marginLeftAndRight = (int) Math.ceil(radius);
        }
        // The x positions depend on width and margin, so stored progress must be converted again
        // after a resize.
        if (lastProgress != null) {
            setProgress(lastProgress);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The before-start segment runs from the left margin to the start position.
        if (start > 0) {
            canvas.drawRect(marginLeftAndRight, progressTop, start, progressBottom, beforeProgressPaint);
        }
        canvas.drawRect(start, progressTop, current, progressBottom, progressPaint);
        if (current < end) {
            canvas.drawRect(current, progressTop, end, progressBottom, afterProgressPaint);
        }

        // The cursor's radius is half the view height and its centre is at the vertical middle, so
        // it spans the full height of the view.
        canvas.drawCircle(current, radius, radius, cursorPaint);
    }


    @Override
    public void setProgress(TimeShiftProgress progress) {
        lastProgress = progress;
        start = convertToX(progress.getStart());
        current = convertToX(progress.getCurrent());
        end = convertToX(progress.getEnd());

        invalidate();
    }


    public void setProgressColor(int color) {
        progressPaint.setColor(color);
    }

    public void setCursorColor(int color) {
        cursorPaint.setColor(color);
    }

    /**
     * Only the remaining segment is recoloured; the view's own background is not changed here.
     */
    @Override
    public void setBackgroundColor(int color) {
        afterProgressPaint.setColor(color);
    }

    private float convertToX(float p) {
        // Example: width 200, margin 10, p 50 gives 10 + 180 * 50 / 100 = 100; p of -5 or 130 is
        // clamped, giving 10 or 190.
        return marginLeftAndRight + ((width - marginLeftAndRight * 2) * Utils.clamp(p, 0, BASE) / BASE);
    }


    private static final class MyPaint extends Paint {
        MyPaint(TypedArray a, int index) {
            // An attribute that is not set gives opaque white.
            setColor(a.getColor(index, 0xffffffff));
        }
    }
}
