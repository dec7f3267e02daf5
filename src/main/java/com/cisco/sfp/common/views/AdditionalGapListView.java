/*
 * Draws a list whose children shift along the scroll axis to open extra space around the focused
 * item. The gap sizes and an optional excluded band come from XML attributes, gathered by
 * buildConfig into the second config slot. onDraw can clip drawing to the areas outside that band.
 * For each child, drawChild moves the canvas by an amount that getCanvasTranslate derives from
 * computeFocusDelta. These moves are not undone between children, so they add up across one
 * dispatchDraw pass.
 */
package com.cisco.sfp.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.cisco.sfp.R;

/**
 * ListView which items between items of the ListView expanded by focus. When an item receives focus the expanded area is filled by translation for each drawn items.
 */

public class AdditionalGapListView extends SimpleListView {

    /**
     * Default for the exclude bounds when the attribute is absent; either bound left at this value
     * turns clipping off.
     */
    private static final int NOT_SET = -1;
    final int additionalGapBefore;
    final int additionalGapAfter;
    final int excludeLow;
    final int excludeHi;
    final boolean applyClipPath;
    private Path clipPath;

    /**
     * Reset at the start of each dispatchDraw so that only the first child drawn in a pass gets
     * the initial backward shift.
     */
    boolean firstTranslateDone;

    /**
     * Slot 0 reuses the parent class's config, and slot 1 holds this class's four pixel sizes
     * keyed by styleable index. The gaps default to 0 and the exclude bounds to NOT_SET.
     */
    protected static SparseArray[] buildConfig(Context context, AttributeSet attrs) {
        SparseArray[] config = new SparseArray[] { SimpleListView.buildConfig(context, attrs)[0], new SparseArray<>() };

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AdditionalGapListView, 0, 0);

        int additionalGapBefore = a.getDimensionPixelSize( R.styleable.AdditionalGapListView_additionalGapBefore, 0);
        config[1].put(R.styleable.AdditionalGapListView_additionalGapBefore, additionalGapBefore);
        int additionalGapAfter = a.getDimensionPixelSize( R.styleable.AdditionalGapListView_additionalGapAfter, 0);
        config[1].put(R.styleable.AdditionalGapListView_additionalGapAfter, additionalGapAfter);
        int excludeLow = a.getDimensionPixelSize( R.styleable.AdditionalGapListView_excludeLow, NOT_SET);
        config[1].put(R.styleable.AdditionalGapListView_excludeLow, excludeLow);
        int excludeHi = a.getDimensionPixelSize( R.styleable.AdditionalGapListView_excludeHi, NOT_SET);
        config[1].put(R.styleable.AdditionalGapListView_excludeHi, excludeHi);

        return config;
    }

    public AdditionalGapListView(Context context, AttributeSet attrs) {
        this(context, attrs, buildConfig(context, attrs));
    }

    protected AdditionalGapListView(Context context, AttributeSet attrs, SparseArray[] config) {
        super(context, attrs, config);
        int additionalGapBefore = (int) config[1].get(R.styleable.AdditionalGapListView_additionalGapBefore);
        int additionalGapAfter =(int) config[1].get(R.styleable.AdditionalGapListView_additionalGapAfter);
        // Under reverseLayout both gaps are negated, so the shifts point the other way along the
        // axis.
        this.additionalGapBefore = reverseLayout ? -additionalGapBefore : additionalGapBefore;
        this.additionalGapAfter = reverseLayout ? -additionalGapAfter: additionalGapAfter;
        this.excludeLow = (int)config[1].get(R.styleable.AdditionalGapListView_excludeLow);
        this.excludeHi = (int)config[1].get(R.styleable.AdditionalGapListView_excludeHi);

        // Clipping applies only when both bounds were given.
        applyClipPath = excludeLow != NOT_SET && excludeHi != NOT_SET;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (applyClipPath) {
            // The path is built once from the view's size at the first clipped draw and reused
            // afterward.
            if (clipPath == null) {
                clipPath = new Path();
                int height = getHeight();
                int width = getWidth();
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    // The two rectangles cover the strips before excludeLow and after excludeHi.
                    // Clipping to their union means nothing is drawn between the two bounds.
                    clipPath.addRect(0, 0, excludeLow, height, Path.Direction.CCW);
                    clipPath.addRect(excludeHi, 0, width, height, Path.Direction.CCW);
                }
                else {
                    clipPath.addRect(0, 0, width, excludeLow, Path.Direction.CCW);
                    clipPath.addRect(0, excludeHi, width, height, Path.Direction.CCW);
                }
            }
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        firstTranslateDone = false;
        super.dispatchDraw(canvas);
    }

    /**
     * The translation is applied to the shared canvas without save and restore, so each child's
     * shift adds to those of the children drawn before it.
     */
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        float delta = computeFocusDelta(child);
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            canvas.translate(getCanvasTranslate(delta), 0);
        }
        else {
            canvas.translate(0, getCanvasTranslate(delta));
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * Returns the extra shift to add before drawing a child, based on its focus delta. With
     * gapBefore 20 and gapAfter 30: a delta of -0.5 gives 10, 0.5 gives 25 (10 + 15), 1.5 gives
     * 15, and a delta below -1 or at 2 and above gives 0.
     */
    protected float getCanvasTranslate(float delta) {
        float ct = 0;

        if (!firstTranslateDone) {
            firstTranslateDone = true;
            // The first child drawn starts shifted back by the full gapBefore, which the ramp
            // below grows back toward zero.
            ct -= additionalGapBefore;
        }
        if (delta >= -1 && delta <= 0) {
            ct += additionalGapBefore * (1 + delta);
        }
        else if (delta > 0.0 && delta < 1) {
            ct += additionalGapBefore * (1 - delta) + additionalGapAfter * delta;
        }
        else if (delta >= 1.0 && delta < 2) {
            ct += additionalGapAfter * (2 -delta);
        }
        return ct;
    }
}
