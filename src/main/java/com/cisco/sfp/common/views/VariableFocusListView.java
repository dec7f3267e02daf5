package com.cisco.sfp.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.cisco.sfp.R;

//todo call invalidate when a view is selected or not (so we could draw the selection correctly via onDraw).
/**
 * SimpleListView that allows you to focus on an item even at the border... (WARNING: don't work for gridview)
 * <p/>
 * look into the drawing functions!!!
 */
public class VariableFocusListView extends SimpleListView {

    /**
     * delta between nominal and focus width in pixel
     */
    protected final int deltaDim;

    /**
     * width where all the elements have the same width in pixel.
     */
    final int collapsedDim;

    /**
     * NOT_SET default dimension.
     * <p/>
     * if one of the 2 values are NOT_SET, this VariableFocusListView behave as a regular SimpleListView.
     */
    private static final int NOT_SET = -1;

    /**
     * Width on focus in pixel.
     */
    final int expandedDim;

    /**
     * clip the view when it's not on focus.
     * We clip the view in addition to having a smaller layout width as the content of the view could be big (for instance a thumbnail.).
     */
    protected final boolean clip;

    /**
     * create a simple rect from 0,0 to 0,0
     */
    private final Rect tmpRect = new Rect(0, 0, 0, 0);

    /**
     * gap defined in the xml without the deltaDim.
     */
    protected final int originalGap;

    /**
     * enabled the variable focus list view control.
     */
    protected final boolean enabled;

    /**
     * Returns [SimpleListView config, this class's config]. The gap is adjusted here, before the
     * superclass consumes it.
     */
    protected static SparseArray[] buildConfig(Context context, AttributeSet attrs) {
        final SparseArray[] ret = new SparseArray[]{SimpleListView.buildConfig(context, attrs)[0], new SparseArray<Object>()};

        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VariableFocusListView, 0, 0);
        final int collapsedDim = typedArray.getDimensionPixelSize(R.styleable.VariableFocusListView_collapsedDim, NOT_SET);
        ret[1].put(R.styleable.VariableFocusListView_collapsedDim, collapsedDim);

        final int expandedDim = typedArray.getDimensionPixelSize(R.styleable.VariableFocusListView_expandedDim, NOT_SET);
        ret[1].put(R.styleable.VariableFocusListView_expandedDim, expandedDim);
        final boolean clip = typedArray.getBoolean(R.styleable.VariableFocusListView_clip, true);
        ret[1].put(R.styleable.VariableFocusListView_clip, clip);

        // The gap is changed only when both dimensions are set. Example: collapsed 200, expanded
        // 260, XML gap 20 gives the superclass a gap of -40.
        if (collapsedDim != -1 && expandedDim != -1) {
            final int originalGap = (Integer) ret[0].get(R.styleable.SimpleListView_gap);
            final int deltaDim = collapsedDim - expandedDim;
            ret[0].put(R.styleable.SimpleListView_gap, originalGap + deltaDim);
        }

        return ret;
    }

    @Override
    protected RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                //todo make it optional as it's pretty expansive.
                notifyChange();
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int scrollState) {
                // Children stay deselected while scrolling and one is reselected only once the
                // list is idle.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    invalidate(); // do we need to call this on rv too?
                    // we force to resend a selected event to anyone that would need it.
                    if (isSelected) {
                        selectOneChildren();
                    }
                } else {
                    // deselect the children while the list is not at its final place.
                    deselectChildren();
                }
            }
        };
    }

    public VariableFocusListView(Context context, AttributeSet attrs) {
        this(context, attrs, buildConfig(context, attrs));
        // Checked after construction because reverseLayout is set by the superclass.
        if (reverseLayout) {
            //todo we could do that by inversing the expandedDim to deltaPosition.
            throw new IllegalStateException("not yet implemented for reverseLayout. please add the implementation.");
        }
    }

    protected VariableFocusListView(Context context, AttributeSet attrs, SparseArray[] ret) {
        super(context, attrs, ret);
        expandedDim = (Integer) ret[1].get(R.styleable.VariableFocusListView_expandedDim);
        collapsedDim = (Integer) ret[1].get(R.styleable.VariableFocusListView_collapsedDim);
        clip = (Boolean) ret[1].get(R.styleable.VariableFocusListView_clip);

        deltaDim = expandedDim - collapsedDim;
        // Adding deltaDim back restores the XML gap. In the example above, -40 + 60 = 20.
        originalGap = (Integer) ret[0].get(R.styleable.SimpleListView_gap) + deltaDim;
        // If either dimension is NOT_SET, drawChild skips all translation and clipping.
        enabled = expandedDim != -1 && collapsedDim != -1;
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        final float deltaFocus;
        if (enabled) {
            deltaFocus = computeFocusDelta(child);
            // Orientation 0 is horizontal. The canvas shift applies along the list axis, before
            // the child is drawn.
            if (orientation == 0) { // horizontal
                canvas.translate(getCanvasTranslate(deltaFocus), 0);
            } else {
                canvas.translate(0, getCanvasTranslate(deltaFocus));
            }
            if (clip) {
                ViewCompat.setClipBounds(child, getClipRect(deltaFocus, child));
            }
        }
        final boolean result = super.drawChild(canvas, child, drawingTime);

        return result;
    }

    /**
     * This variable is here in cas that the children are not next to each other.
     * @return the scale applied to the delta dimension
     */
    protected float enabled() {
        // Scale factor applied to deltaDim in translation and clipping. Subclasses may override
        // it.
        return 1;
    }

    /**
     * This variable is here in cas that the children are not next to each other.
     * @param deltaFocus
     * @return
     */
    protected float getCanvasTranslate(float deltaFocus) {
        // The shift rises from 0 at focus delta 0 to deltaDim at 1, then falls back to 0 at 2.
        // Example: deltaDim 60 gives 30 at both 0.5 and 1.5.
        if (deltaFocus > 0 && deltaFocus < 2) {
            if (deltaFocus <= 1) {
                return deltaDim * deltaFocus * enabled();
            } else {
                return (2 - deltaFocus) * deltaDim * enabled();
            }
        } else {
            return 0;
        }
    }

    protected Rect getClipRect(float deltaFocus, View childView) {
        final int clipPixels;
        float deltaScale = enabled();
        // The extra visible pixels peak at deltaDim when the focus delta is 0 and fall to 0 at -1
        // and 1. Example: deltaDim 60 at -0.5 gives 30, so the clip is collapsedDim + 30.
        if (deltaFocus > -1 && deltaFocus < 1) {
            if (deltaFocus <= 0) {
                // scrolling right
                // clip the end of the view
                clipPixels = Math.round((deltaFocus + 1) * deltaDim * deltaScale);
            } else {
                // scrolling left
                // clip the beginning of the view
                clipPixels = Math.round((1 - deltaFocus) * deltaDim * deltaScale);
            }
        } else {
            clipPixels = 0;
        }

        final int clipDim = collapsedDim + clipPixels;
        // tmpRect is reused on every call, so each call overwrites the previously returned rect.
        childView.getDrawingRect(tmpRect);//don't use getHitRect as it is relative to the parents.
        if (orientation == 0) { // horizontal
            // Only the end edge is moved. The start edge keeps its drawing-rect value.
            tmpRect.right = clipDim;
        } else {
            tmpRect.bottom = clipDim;
        }
        return tmpRect;
    }

    @Override
    protected float getDimReferenceForFocusDelta(View child) {
        // Example: collapsed 200 with XML gap 20 gives a step of 220 per item.
        return collapsedDim + originalGap; //align must not remove expandedDim but collapsedDim to keep everything at the same place
    }
}
