/*
 * Horizontal list whose Kv2Elastic children grow and shrink as content passes the inherited
 * offset. Item decorations overlap neighbours by each child's gap, so layout spaces items as if
 * unfocused. On every dispatchDraw the active LayoutHandler finds the child at the offset,
 * setFocusedChild gives it and the next elastic child complementary strengths and stores per-child
 * x steps, and drawChild applies those steps to the canvas. Horizontal measures from left edges;
 * HorizontalReverse mirrors the offset against the view width and uses right edges.
 */
package com.cisco.sfp.common.kv2.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.Log;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.views.SimpleListView;
import com.cisco.sfp.common.views.ViewUtils;

public abstract class Kv2ElasticListView extends SimpleListView {
    private static final String TAG = "Kv2ElasticListView";
    private final boolean debug;

    /**
     * Handle LTR and RTL layout configuration.
     */
    private LayoutHandler[] layoutHandlers = new LayoutHandler[2];
    private float focusStrength = 1;
    private boolean frozen = false;
    private int lastFocusPosition = 0;
    private float lastFocusStrength = 0;

    public Kv2ElasticListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Any orientation other than 0 is rejected because only horizontal handlers exist.
        if (orientation != 0) {
            throw new IllegalArgumentException("only horizontal orientation is implemented.");
        }
        // Slot 0 serves LTR and slot 1 RTL; reverseLayout swaps which handler each direction gets.
        setLayoutHandlers(
                reverseLayout ? new HorizontalReverse() : new Horizontal(),
                reverseLayout ? new Horizontal() : new HorizontalReverse());
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.Kv2ElasticListView,
                0,
                0);
        debug = array.getBoolean(R.styleable.Kv2ElasticListView_debug, false);
        array.recycle();
    }

    protected void setLayoutHandlers(LayoutHandler ltr, LayoutHandler rtl) {
        layoutHandlers[0] = ltr;
        layoutHandlers[1] = rtl;
        requestLayout();
    }

    private LayoutHandler getLayoutHandler() {
        final int i = ViewUtils.isRTL(this) ? 1 : 0;
        return layoutHandlers[i];
    }

    /**
     * Layout only once a layout handler is available
     */
    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // Skips layout while the current direction has no handler, since decoration and draw paths
        // dereference it.
        if (getLayoutHandler() != null) {
            super.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    protected RecyclerView.OnScrollListener getScrollListener() {
        // No scroll listener; focus is recomputed from child positions on every draw instead.
        return null;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration(final int gap) {
        final RecyclerView.ItemDecoration parentItemDecoration = super.getItemDecoration(gap);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
                // Only Kv2Elastic children get handler offsets from their adapter position and
                // gap.
                if (view instanceof Kv2Elastic) {
                    final int position = getChildAdapterPosition(view);
                    final Kv2Elastic e = (Kv2Elastic) view;
                    getLayoutHandler().setDecorationRect(outRect, position, e, gap);
                } else {
                    // handle case of non elastic items on the list
                    parentItemDecoration.getItemOffsets(outRect, view, parent, state);
                }
            }
        };
    }

    protected abstract class LayoutHandler {
        public abstract int getFocusIndex();

        public abstract void setDecorationRect(Rect rect, int position, Kv2Elastic e, int gap);

        public abstract void applyTranslation(Kv2Elastic view, float translation);

        public abstract void prepareChild(Kv2Elastic child);

        public abstract float computeStrength(Kv2Elastic child);
    }

    protected class Horizontal extends LayoutHandler {
        private final ViewUtils.Comparator<View, Integer> comparatorLeft =
                new ViewUtils.Comparator<View, Integer>() {
                    @Override
                    public int compare(final View object, final Integer value) {
                        // Zero when a child's left edge sits exactly at the offset; the search
                        // relies on children ordered by left edge.
                        return object.getLeft() - value;
                    }
                };

        @Override
        public int getFocusIndex() {
            // A negative result means no child has its left edge exactly at the offset;
            // dispatchDraw converts it to a child index.
            return ViewUtils.binarySearch(Kv2ElasticListView.this, offset, comparatorLeft);
        }

        @Override
        public void setDecorationRect(final Rect rect, final int position, Kv2Elastic e, int gap) {
            // First item gets leading space equal to the offset; with list gap 20 and child gap
            // 100 its trailing offset is -80, pulling the next item 80 px onto it.
            if (position == 0) {
                rect.left += offset;
                rect.right += gap;
                rect.right -= getGap(e);
            } else if (position >= getAdapter().getItemCount() - 1) {
                rect.right += 1920;
            } else {
                rect.right += gap;
                rect.right -= getGap(e);
            }
        }

        @Override
        public void applyTranslation(final Kv2Elastic view, final float translation) {
            view.setTranslation(translation);
        }

        @Override
        public void prepareChild(final Kv2Elastic child) {
            child.setReverse(false);
        }

        @Override
        public float computeStrength(final Kv2Elastic child) {
            // Example: offset 100, child left 50, unfocus width 200 give a ratio of 0.25 and
            // strength 0.75; a child whose left is at the offset gets 1.
            return 1 - Utils.clamp((offset - child.getLeft()) / (float)child.getUnfocusWidth());
        }
    }

    protected class HorizontalReverse extends LayoutHandler {
        private final ViewUtils.Comparator<View, Integer> comparatorRight =
                new ViewUtils.Comparator<View, Integer>() {
                    @Override
                    public int compare(final View object, final Integer value) {
                        // Reversed subtraction keeps the search ascending, because here right
                        // edges fall as the child index rises.
                        return value - object.getRight();
                    }
                };

        @Override
        public int getFocusIndex() {
            final int reverseOffset = getWidth() - offset;
            return ViewUtils.binarySearch(Kv2ElasticListView.this, reverseOffset, comparatorRight);
        }

        @Override
        public void setDecorationRect(final Rect rect, final int position, Kv2Elastic e, int gap) {
            // Mirror of Horizontal: leading space on the right, overlap on the left.
            if (position == 0) {
                rect.right += offset;
                rect.left += gap;
                rect.left -= getGap(e);
            } else if (position >= getAdapter().getItemCount() - 1) {
                rect.left += 1920;
            } else {
                rect.left += gap;
                rect.left -= getGap(e);
            }
        }

        @Override
        public void applyTranslation(final Kv2Elastic view, final float translation) {
            // Negated so following children shift left, away from the growing child.
            view.setTranslation(-translation);
        }

        @Override
        public void prepareChild(final Kv2Elastic child) {
            child.setReverse(true);
        }

        @Override
        public float computeStrength(final Kv2Elastic child) {
            final int reverseOffset = getWidth() - offset;
            // Example: width 1000 and offset 100 give 900; right edge 950 with unfocus width 200
            // gives 0.25, so strength 0.75.
            return 1 - Utils.clamp((child.getRight() - reverseOffset) / (float)child.getUnfocusWidth());
        }
    }

    /**
     * Used only by the item decorations; setFocusedChild reads e.getGap() directly, so overriding
     * this changes overlap but not draw-time shifts.
     */
    protected int getGap(Kv2Elastic e) {
        return e.getGap();
    }

    public void setFocusStrength(final float value) {
        focusStrength = value;
        invalidate();
    }

    public void freeze(final boolean value) {
        // Does not redraw by itself; while frozen, each draw replays the last focus position and
        // strength.
        frozen = value;
    }

    /**
     * In charge to update items widths according focusStrength and focused element
     */
    @Override
    protected void dispatchDraw(final Canvas canvas) {
        if (frozen) {
            setFocusedChild(lastFocusPosition, lastFocusStrength);
        } else {
            final int direction = getLayoutHandler().getFocusIndex();
            // A negative index d maps to -(2 + d): -3 becomes child 1, while -1 stays -1, which
            // setFocusedChild treats as no focus.
            if (direction < 0) {
                setFocusedChild(-(2 + direction));
            } else {
                setFocusedChild(direction);
            }
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Takes a child index, not an adapter position; converts it to adapter position and strength
     * before delegating, and a non-elastic child leaves the previous values.
     */
    protected void setFocusedChild(int position) {
        if (debug) {
            Log.d(TAG, "setFocusedChild: " + position);
        }
        if (position >= 0 &&
                position < getChildCount()) {
            View view = getChildAt(position);
            if (view instanceof Kv2Elastic) {
                final Kv2Elastic e = (Kv2Elastic) view;
                lastFocusPosition = getChildAdapterPosition(view);
                lastFocusStrength = getLayoutHandler().computeStrength(e);
            }
        } else {
            // Out-of-range index, including an empty list: focus falls back to adapter position 0
            // at strength 0.
            lastFocusPosition = 0;
            lastFocusStrength = 0;
        }
        setFocusedChild(lastFocusPosition, lastFocusStrength);
    }

    /**
     * Takes an adapter position; if getChildWithPosition finds no view, nothing matches and every
     * elastic child gets strength 0 and no shift.
     */
    protected void setFocusedChild(final int position, final float localStrength) {
        final View focusedChild = getChildWithPosition(position);
        // Update focus strength on each item
        float translation = 0;
        // True only for the elastic child right after the focused one, which takes the
        // complementary strength.
        boolean flag = false;
        float localFocusX;
        float localUnfocusX;
        for (int i = 0, l = getChildCount(); i < l; i++) {
            final View v = getChildAt(i);
            if (v instanceof Kv2Elastic) {
                final Kv2Elastic e = ((Kv2Elastic) v);
                getLayoutHandler().applyTranslation(e, translation);
                if (v == focusedChild) {
                    localFocusX = localStrength * focusStrength;
                    e.setFocusStrength(localFocusX);
                    // Example: gap 100, strength 0.75, global strength 1: next child is shifted
                    // 75, gets 0.25 and passes 25, so later children sit 100 further out.
                    translation = localFocusX * e.getGap();
                    flag = true;
                } else if (flag) {
                    localUnfocusX = (1 - localStrength) * focusStrength;
                    e.setFocusStrength(localUnfocusX);
                    translation = localUnfocusX * e.getGap();
                    flag = false;
                } else {
                    e.setFocusStrength(0);
                    translation = 0;
                }
            }
        }
    }

    @Override
    public boolean drawChild(final Canvas canvas, final View child, final long drawingTime) {
        if (child instanceof Kv2Elastic) {
            // No save/restore around this translate, so the steps add up for every child drawn
            // after this one.
            canvas.translate(((Kv2Elastic) child).getTranslation(), 0);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public void onChildAttachedToWindow(final View child) {
        super.onChildAttachedToWindow(child);
        if (child instanceof Kv2Elastic) {
            // Runs on each attach, so recycled views get pivots for the current direction.
            getLayoutHandler().prepareChild((Kv2Elastic) child);
        }
    }
}
