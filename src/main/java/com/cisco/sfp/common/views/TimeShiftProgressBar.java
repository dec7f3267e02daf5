/*
 * A LoadingBar that also draws a cursor rectangle in a strip of height mCursorHeight above the
 * bar, onto the bitmap canvas it shares with its parent class. The cursor position is scaled as a
 * percentage of the bitmap width. setProgress passes start and end to the bar and the current
 * value to setCursorPosition, which animates the cursor through one reused ValueAnimator. Each
 * animation frame goes through setDrawnCursor, which erases the previous rectangle with mClear,
 * draws the new one and invalidates the view.
 */
package com.cisco.sfp.common.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.cisco.sfp.R;
import com.cisco.sfp.common.TimeShiftProgress;

public class TimeShiftProgressBar extends LoadingBar implements ProgressBar {
    protected Paint mCursorPaint;

    private float mCursorWidth;
    private float mCursorPosition;
    /**
     * -1 means there is no earlier cursor rectangle left to erase.
     */
    private float mPreviousCursorPosition = -1;
    protected float mCursorHeight;
    private int cursorAnimationDuration;
    private Interpolator cursorAnimationInterpolator;
    private ValueAnimator currentCursorAnimation;
    /**
     * The latest requested position, so a restarted animation always heads toward it.
     */
    private float targetCursor;


    public TimeShiftProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixes the layout direction to left to right whatever the locale's direction.
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    private void drawCursor() {
        if(mPreviousCursorPosition > -1) {
            // clear the previously drawn cursor
            final float heightF = mCursorHeight;
            // The erase rectangle starts one pixel left of the old one. With position 50, a 200
            // pixel bitmap and a width of 4, it clears 99 to 104, while 100 to 104 was drawn.
            final float leftF = mPreviousCursorPosition*bitmap.getWidth()/100 - 1;
            final float rightF = (float) Math.floor(leftF) + mCursorWidth + 1;
            canvas.drawRect((float) Math.floor(leftF), 0, rightF, heightF, mClear);
            // Reset so that a later full redraw does not erase again.
            mPreviousCursorPosition = -1;
        }
        final float heightF = mCursorHeight;
        // For example, cursor 25 on a 400 pixel bitmap puts the left edge at 100.
        final float leftF = (mCursorPosition*bitmap.getWidth())/100;
        final float rightF = (float) Math.floor(leftF) + mCursorWidth;
        canvas.drawRect((float) Math.floor(leftF), 0, rightF, heightF, mCursorPaint);
    }

    @Override
    protected void initStyle(Context context, AttributeSet attrs, float defaultProgressHeight, float defaultBarWidth) {
        super.initStyle(context, attrs, defaultProgressHeight, defaultBarWidth);

        mCursorPosition = 0;

        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.com_cisco_sfp_common_views_TimeShiftProgressBar);
        mCursorHeight =  styledAttributes.getDimension(R.styleable.com_cisco_sfp_common_views_TimeShiftProgressBar_cursorHeight, 0);
        mCursorWidth =  styledAttributes.getDimension(R.styleable.com_cisco_sfp_common_views_TimeShiftProgressBar_cursorWidth, 0);
        // Defaults fall back to the progress interpolator and duration, which super.initStyle must
        // set first.
        cursorAnimationInterpolator = AnimationUtils.loadInterpolator(context, styledAttributes.getResourceId(R.styleable.com_cisco_sfp_common_views_LoadingBar_progressAnimationInterpolator, progressInterpolatorId));
        // A duration of 0 or less turns off animation, and the cursor then jumps straight to the
        // target.
        cursorAnimationDuration = styledAttributes.getInteger(R.styleable.com_cisco_sfp_common_views_TimeShiftProgressBar_cursorAnimationDuration, progressAnimationDuration);
        mCursorPaint = new Paint();
        mCursorPaint.setColor(styledAttributes.getColor(R.styleable.com_cisco_sfp_common_views_TimeShiftProgressBar_cursorColor, Color.BLACK));

        styledAttributes.recycle();

    }

    @Override
    protected float getBarTopPosition() {
        // The bar is drawn below the cursor strip.
        return mCursorHeight;
    }


    @ViewDebug.CapturedViewProperty
    public final float getCursorPosition() {
        return mCursorPosition;
    }

    public final void setCursorPosition(float cursor) {
        targetCursor = cursor;
        startCursorAnimation();
    }

    private final void startCursorAnimation() {
        if(cursorAnimationDuration > 0) {
            // The first call creates the animator and attaches the single update listener.
            if(currentCursorAnimation == null) {
                currentCursorAnimation = ValueAnimator.ofFloat(mCursorPosition, targetCursor);
                currentCursorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        setDrawnCursor((Float)valueAnimator.getAnimatedValue());
                    }
                });
                currentCursorAnimation.setInterpolator(cursorAnimationInterpolator);
                currentCursorAnimation.setDuration(cursorAnimationDuration);
                currentCursorAnimation.start();
            }
            else {
                // Later calls cancel the running animation and restart from the position currently
                // drawn, so a rapid update continues smoothly instead of jumping back.
                currentCursorAnimation.cancel();
                currentCursorAnimation.setFloatValues(mCursorPosition, targetCursor);
                currentCursorAnimation.setDuration(cursorAnimationDuration);
                currentCursorAnimation.start();
            }
        }
        else {
            setDrawnCursor(targetCursor);
        }
    }

    private final void setDrawnCursor(float cursor) {
        // Saved so drawCursor can erase the old rectangle.
        mPreviousCursorPosition = mCursorPosition;
        mCursorPosition = cursor;

        drawCursor();
        invalidate();
    }

    public void setCursorColor(int color){
        // mCursorPaint exists only after initStyle has run.
        mCursorPaint.setColor(color);
        drawCursor();
        invalidate();
    }

    @Override
    protected void drawAll() {
        super.drawAll();
        // The cursor is drawn again on top after the parent class repaints the bar.
        drawCursor();
    }

    @Override
    public void setProgress(TimeShiftProgress progress) {
        // Start and end are applied before the cursor moves.
        setProgressStart(progress.getStart());
        setProgressEnd(progress.getEnd());
        setCursorPosition(progress.getCurrent());
    }
}
