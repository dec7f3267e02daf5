/*
 * Horizontal progress bar that paints into an offscreen bitmap and copies it to the screen in
 * onDraw, flipped about the bitmap centre in right-to-left layouts. Progress values are
 * percentages of the bitmap width. Each drawn change clears the bitmap and repaints three spans in
 * order: before-progress, the progress segment, then after-progress. The end value either jumps,
 * animates with the styled duration and interpolator while selected, or, in loop mode, is driven
 * repeatedly from 0 past 100 by an infinite animator. In loop mode with a fixed segment width, the
 * drawn start trails the end by that many pixels.
 */
package com.cisco.sfp.common.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.cisco.sfp.R;

public class LoadingBar extends View {
    /**
     * Offscreen buffer whose size is set once, in the constructor, from the layout width and
     * height.
     */
    protected final Bitmap bitmap;
    protected float mProgressHeight;
    protected Paint mAfterProgressPaint;
    protected Paint mBeforeProgressPaint;
    protected Paint mProgressPaint;
    protected int progressAnimationDuration;
    protected Matrix matrix = new Matrix();
    protected Matrix matrixMirrored = new Matrix();
    /**
     * Segment width in pixels. Above zero, it makes the start follow the end; while looping it
     * also gives the moving segment a gradient.
     */
    protected float fixedProgressSize;
    protected boolean mirrored;
    protected int progressInterpolatorId;
    protected boolean autoloopConfigured = false;
    /**
     * Drawn start, as a percentage of the bitmap width; mProgressEnd is the drawn end in the same
     * units.
     */
    protected float mProgressStart;
    protected Canvas canvas;
    protected Paint mClear;
    private float mProgressEnd;
    /**
     * Requested end. The drawn end mProgressEnd reaches it either directly or through
     * currentProgressAnimation.
     */
    private float targetProgressEnd;
    private ValueAnimator loopAnimation;
    private ValueAnimator currentProgressAnimation;
    /**
     * Set only by activateLoop, which creates loopAnimation whenever it sets this true, so
     * loopAnimation is non-null while this is true.
     */
    private boolean looping;
    private Interpolator progressAnimationInterpolator;
    private int progressStartColor;
    private int progressEndColor;

    public LoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the XML layout_width and layout_height as pixel sizes, defaulting to 1, to size
        // the bitmap; the measured view size is not used.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {
                android.R.attr.layout_width,
                android.R.attr.layout_height
        });
        float barWidthFraction = a.getDimensionPixelSize(0, 1);
        float barHeightFraction = a.getDimensionPixelSize(1, 1);
        a.recycle();
        canvas = new Canvas();
        bitmap = Bitmap.createBitmap(Math.round(barWidthFraction), Math.round(barHeightFraction), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        mProgressStart = 0;
        mProgressEnd = 0;

        // initStyle must run before activateLoop, which depends on autoloopConfigured,
        // fixedProgressSize and progressAnimationDuration set there.
        initStyle(context, attrs, barWidthFraction, barHeightFraction);
        // Mirrors about the bar's horizontal centre: with width 400, a pixel at x 0 lands at x
        // 400.
        matrixMirrored.setScale(-1, 1, barWidthFraction * 0.5f, 0);
        activateLoop(autoloopConfigured);
    }

    public final void activateLoop(boolean looping) {
        this.looping = looping;
        if (this.looping) {
            loop();
        } else if (loopAnimation != null) {
            // Turning the loop off cancels it and resets the start but does not repaint; the next
            // drawn progress change does.
            loopAnimation.cancel();
            mProgressStart = 0;
        }
    }

    private void loop() {
        if (loopAnimation != null) {
            loopAnimation.cancel();
        }
        // Runs past 100 by the fixed width expressed as a percentage, so the trailing edge also
        // leaves the bar. Width 400 and fixed 40 give 110, which puts the end at 440 px and the
        // start at 400 px.
        loopAnimation = ValueAnimator.ofFloat(0, 100 + 100 * fixedProgressSize / bitmap.getWidth());
        loopAnimation.setRepeatCount(ValueAnimator.INFINITE);
        loopAnimation.setRepeatMode(ValueAnimator.RESTART);
        loopAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setDrawnProgress((Float) animation.getAnimatedValue());
            }
        });
        loopAnimation.setDuration(progressAnimationDuration);
        loopAnimation.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a loop that onDetachedFromWindow cancelled; isStarted is false after cancel.
        if (looping && loopAnimation != null && !loopAnimation.isStarted()) {
            loopAnimation.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the infinite animator so it does not keep repainting the bitmap while off the
        // window.
        if (loopAnimation != null) {
            loopAnimation.cancel();
        }
        super.onDetachedFromWindow();
    }

    protected void initStyle(Context context, AttributeSet attrs, float barWidthFraction, float barHeightFraction) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.com_cisco_sfp_common_views_LoadingBar);
        // Bar height defaults to the whole bitmap height.
        mProgressHeight = array.getDimension(R.styleable.com_cisco_sfp_common_views_LoadingBar_progressHeight, barHeightFraction);
        progressInterpolatorId = array.getResourceId(R.styleable.com_cisco_sfp_common_views_LoadingBar_progressAnimationInterpolator,
                android.R.anim.accelerate_decelerate_interpolator);
        progressAnimationInterpolator = AnimationUtils.loadInterpolator(context, progressInterpolatorId);
        progressAnimationDuration = array.getInteger(R.styleable.com_cisco_sfp_common_views_LoadingBar_progressAnimationDuration, 0);
        progressEndColor = array.getColor(R.styleable.com_cisco_sfp_common_views_LoadingBar_progressColor, Color.BLACK);
        // The gradient start colour defaults to the end colour, so the segment stays solid unless
        // progressStartColor is styled.
        progressStartColor = array.getColor(R.styleable.com_cisco_sfp_common_views_LoadingBar_progressStartColor, progressEndColor);
        fixedProgressSize = array.getDimension(R.styleable.com_cisco_sfp_common_views_LoadingBar_progressFixedWidth, 0f);

        int afterProgressColor = array.getColor(R.styleable.com_cisco_sfp_common_views_LoadingBar_afterProgressColor, Color.BLACK);
        // The before-progress colour falls back to the after-progress colour.
        int beforeProgressColor = array.getColor(R.styleable.com_cisco_sfp_common_views_LoadingBar_beforeProgressColor, afterProgressColor);
        int progressColor = array.getColor(R.styleable.com_cisco_sfp_common_views_LoadingBar_progressColor, Color.BLACK);

        mAfterProgressPaint = new Paint();
        mProgressPaint = new Paint();
        mBeforeProgressPaint = new Paint();

        mAfterProgressPaint.setColor(afterProgressColor);
        mProgressPaint.setColor(progressColor);
        mBeforeProgressPaint.setColor(beforeProgressColor);

        mClear = new Paint();
        mClear.setColor(Color.argb(0x00, 0x00, 0x00, 0x00));
        // CLEAR mode makes any drawing with this paint wipe pixels to transparent, whatever its
        // colour.
        mClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        autoloopConfigured = array.getBoolean(R.styleable.com_cisco_sfp_common_views_LoadingBar_autoloop, false);
        array.recycle();
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        mirrored = (layoutDirection ==
                View.LAYOUT_DIRECTION_RTL);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Only copies the prepared buffer; all painting happens earlier in the draw helpers.
        canvas.drawBitmap(bitmap, (mirrored) ? matrixMirrored : matrix, null);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Duration 0 jumps straight to the target, and a selected, non-looping bar animates to it.
        // Any other case, deselected or looping, draws 0, which a running loop overwrites on its
        // next frame.
        if (progressAnimationDuration == 0) {
            setDrawnProgress(targetProgressEnd);
        } else if (isSelected() && !looping) {
            startProgressAnimation();
        } else {
            setDrawnProgress(0);
        }
    }

    public final void pause() {
        // Animator.pause exists from KitKat on; on earlier versions this call does nothing.
        if (looping && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            loopAnimation.pause();
        }
    }

    public final void start() {
        if (looping) loopAnimation.start();
    }

    /**
     * draw non progress rect
     */
    protected void drawOutOfBuffer() {
        // Paints from 0 to the start only when there is a gap: a positive start, or the trailing
        // edge of a fixed looping segment.
        if (mProgressStart > 0 || (looping && fixedProgressSize > 0)) {
            canvas.drawRect(0, getBarTopPosition(), getProgressDrawingStart(), getBarTopPosition() + mProgressHeight, mBeforeProgressPaint);
        }
    }

    /**
     * Overridable vertical offset of the bar inside the bitmap; every draw helper uses it.
     */
    protected float getBarTopPosition() {
        return 0;
    }

    protected final float getProgressDrawingStart() {
        // Converts percent to pixels: width 400 and start 25 give 100. A fixed looping segment
        // instead starts fixedProgressSize pixels before the end.
        return (looping && fixedProgressSize > 0) ? getProgressDrawingEnd() - fixedProgressSize : bitmap.getWidth() * mProgressStart / 100;

    }

    protected final float getProgressDrawingEnd() {
        return bitmap.getWidth() * mProgressEnd / 100;
    }


    protected void drawProgress() {
        if (looping && fixedProgressSize > 0) {
            // Builds a new gradient spanning just the segment on every draw, because the segment
            // moves each frame.
            mProgressPaint.setShader(new LinearGradient(getProgressDrawingStart(), getBarTopPosition(),
                    getProgressDrawingEnd(), getBarTopPosition(), progressStartColor, progressEndColor, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(getProgressDrawingStart(), getBarTopPosition(), getProgressDrawingEnd(), getBarTopPosition() + mProgressHeight, mProgressPaint);
    }

    protected void drawFuture() {
        canvas.drawRect(getProgressDrawingEnd(), getBarTopPosition(), bitmap.getWidth(), getBarTopPosition() + mProgressHeight,
                mAfterProgressPaint);
    }

    public final void setProgressStart(float progressStart) {
        // Ignored when a fixed width is set, since setDrawnProgress then derives the start from
        // the end. Paints over the current buffer without clearing it.
        if (fixedProgressSize <= 0) {
            this.mProgressStart = progressStart;
            drawOutOfBuffer();
            invalidate();
        }
    }

    @ViewDebug.CapturedViewProperty
    public final float getProgressStart() {
        return mProgressStart;
    }

    /**
     * Discards the listener; nothing is registered.
     */
    @Override
    public void setOnScrollChangeListener(OnScrollChangeListener l) {
    }

    private final void setDrawnProgress(float drawProgress) {
        this.mProgressEnd = drawProgress;
        if (fixedProgressSize > 0) {
            // Keeps the start fixedProgressSize behind the end.
            mProgressStart = mProgressEnd - fixedProgressSize;
        }
        // Each frame starts from a transparent bitmap, so nothing from the previous position
        // remains where the three spans do not repaint.
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mClear);
        drawAll();
        invalidate();
    }

    protected void drawAll() {
        drawOutOfBuffer();
        drawProgress();
        drawFuture();
    }

    public final void setProgressEnd(float progressEnd) {
        // getProgressEnd and getProgress return this target, not the value drawn partway through
        // an animation.
        targetProgressEnd = progressEnd;
        if (progressAnimationDuration == 0) {
            setDrawnProgress(targetProgressEnd);
        } else if (isSelected() && !looping) {
            startProgressAnimation();
        }
    }

    @ViewDebug.CapturedViewProperty
    public final float getProgressEnd() {
        return targetProgressEnd;
    }

    public final float getProgress() {
        return targetProgressEnd;
    }

    private void startProgressAnimation() {
        if (currentProgressAnimation == null) {
            // The first run goes from the drawn start to the target. The listener added here stays
            // attached and is reused by every later run.
            currentProgressAnimation = ValueAnimator.ofFloat(mProgressStart, targetProgressEnd);
            currentProgressAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setDrawnProgress((Float) animation.getAnimatedValue());
                }
            });
            currentProgressAnimation.setInterpolator(progressAnimationInterpolator);
            currentProgressAnimation.setDuration(progressAnimationDuration);
            currentProgressAnimation.start();
        } else {
            // If interrupted mid-run, the animation resumes from the drawn end so nothing jumps:
            // drawn 30 with a new target of 80 animates 30 to 80. When idle, it regrows from the
            // start.
            if (currentProgressAnimation.isRunning()) {
                currentProgressAnimation.cancel();
                currentProgressAnimation.setFloatValues(mProgressEnd, targetProgressEnd);
            } else {
                currentProgressAnimation.setFloatValues(mProgressStart, targetProgressEnd);
            }
            currentProgressAnimation.setDuration(progressAnimationDuration);
            currentProgressAnimation.start();
        }
    }

    public void setProgressColor(int color) {
        // Repaints only this span over the existing buffer; later full redraws keep the new
        // colour.
        mProgressPaint.setColor(color);
        drawProgress();
        invalidate();
    }

    public void setAfterProgressColor(int color) {
        mAfterProgressPaint.setColor(color);
        drawFuture();
        invalidate();
    }

    public void setBeforeProgressColor(int color) {
        mBeforeProgressPaint.setColor(color);
        drawOutOfBuffer();
        invalidate();
    }
}
