/*
 * Extends LinearLayoutManager so that scroll targets are shifted by a fixed offset and, when
 * alignCenter is set, position jumps go through a custom smooth scroller. While the target view is
 * not attached, computeScrollVectorForPosition estimates the distance from the first attached
 * child using the average child size plus gap and minScroll. Once the target view is attached,
 * getVectorForView gives its exact distance. Each smooth scroller updates its action once while
 * seeking and once when the target is found, then animates focusDim toward the found view's size.
 * A shared generation counter lets a retry posted from onStop run only if no newer scroll has
 * started since.
 */
package com.cisco.sfp.common.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Interpolator;

import com.cisco.sfp.common.Log;

/**
 * basic layout manager similar to @android.support.v7.widget.LinearLayoutManager with a fixed offset, an extra
 * scroll gap and optional center alignment
 */
public class SimpleLinearLayoutManager extends LinearLayoutManager implements ManageableExtraSpace {

    /**
     * Subtracted from the target view's position by getVectorForView (negated in reverse layout by
     * getOffset), and added to the caller's offset in scrollToPositionWithOffset.
     */
    protected final int mOffset;
    protected final int minScroll;
    /**
     * Both gap and minScroll are added to the average child size for each position step in the
     * scroll estimate.
     */
    protected final int gap;
    protected final boolean alignCenter;

    /**
     * Its animated value is the current focus dimension, read back through getFocusDim.
     */
    ValueAnimator focusDim = new ValueAnimator();

    protected int mDuration;

    protected Interpolator mInterpolator;

    protected Integer mExtraLayoutSpace;

    /**
     * Raised by each four-argument smoothScrollToPosition call; posted retries compare against it
     * to detect that a newer scroll has superseded them.
     */
    private int mScrollGeneration;

    //takes an extra parameter gap that specifies the number of pixels
    //to be added to the default scroll size
    public SimpleLinearLayoutManager(final Context context,
                                     final int orientation,
                                     final int offset,
                                     final int gap,
                                     final boolean reverseLayout,
                                     final boolean alignCenter,
                                     final int minScroll) {
        super(context, orientation, reverseLayout);
        mOffset = offset;
        this.gap = gap;
        this.alignCenter = alignCenter;
        this.minScroll = minScroll;
    }

    @Override
    protected int getExtraLayoutSpace(final RecyclerView.State state) {
        // An unset (null) value means no extra space.
        return mExtraLayoutSpace != null ? mExtraLayoutSpace : 0;
    }

    @Override
    public void setExtraLayoutSpace(final Integer mExtraLayoutSpace) {
        this.mExtraLayoutSpace = mExtraLayoutSpace;
    }

    /**
     * Keeps the smooth scroll duration and the focus animation duration in step.
     */
    void setDuration(final int duration) {
        mDuration = duration;
        focusDim.setDuration(duration);
    }

    int getDuration() {
        return mDuration;
    }

    void setInterpolator(final Interpolator interpolator) {
        mInterpolator = interpolator;
        focusDim.setInterpolator(interpolator);
    }

    Interpolator getInterpolator() {
        return mInterpolator;
    }

    public float getFocusDim() {
        final Float val = (Float) focusDim.getAnimatedValue();
        // A null animated value is reported as -1, which setFocusDim reads as "no previous dim".
        return val != null ? val : -1;
    }

    //uses current focus dim as initial dim and new dim as final dim
    public void setFocusDim(final float dim) {
        final float f0 = getFocusDim();
        // With no previous dim the animation runs from dim to dim, so the value jumps; otherwise,
        // e.g. current 300 and new 200, it animates 300 to 200.
        if (f0 < 0) {
            setFocusDim(dim, dim);
        } else {
            setFocusDim(f0, dim);
        }
    }

    //animates focus dim from initialDim to finalDim including the starting point
    public void setFocusDim(final float initialDim, final float finalDim) {
        focusDim.setFloatValues(initialDim, finalDim);
        focusDim.start();
    }

    @Override
    public void scrollToPosition(final int position) {
        // Center alignment needs the smooth scroller's centering math, so a jump becomes a smooth
        // scroll lasting 1 ms; negative positions are ignored.
        if (alignCenter) {
            if (position > -1) {
                smoothScrollToPosition(null, null, position, 1);
            }
        } else {
            super.scrollToPositionWithOffset(position, mOffset);
        }
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        if (alignCenter) {
            throw new IllegalStateException("scrollToPositionWithOffset is not implemented when alignCenter is set");
        }
        // The caller's offset is added to the fixed one, e.g. offset 10 with mOffset 20 scrolls
        // with 30.
        super.scrollToPositionWithOffset(position, mOffset + offset);
    }

    @Override
    public PointF computeScrollVectorForPosition(final int targetPosition) {
        final int childCount = getChildCount();
        // With no attached children there is nothing to estimate from; onSeekTargetStep then
        // leaves its action unchanged and tries again on the next step.
        if (childCount == 0) {
            return null;
        } else {
            final int firstChildPos = getPosition(getChildAt(0));
            // The sign is -1 when "target before first child" differs from reverse layout, and the
            // magnitude is the position distance, e.g. first child 5, target 2, not reversed gives
            // -3.
            final int direction = (((targetPosition < firstChildPos) ? true : false) != isReverseLayout() ? -1 : 1) *
                    Math.abs(firstChildPos - targetPosition);
            final boolean horizontal = getOrientation() == HORIZONTAL;
            float avgSize = 0;
            int cnt = 0;
            for (int i = 0; i < childCount; ++i) {
                final View child = getChildAt(i);
                if (child != null) {
                    avgSize += horizontal ? child.getWidth() : child.getHeight();
                    cnt++;
                }
            }
            if (cnt != 0) {
                avgSize /= cnt;
            }
            // E.g. average 100, gap 10, minScroll 5 gives 115 pixels per position; with direction
            // -3 that adds -345.
            final float step = avgSize + gap + minScroll;
            final PointF vector = getVectorForView(getChildAt(0));
            // The estimate starts from the first child's own offset vector so that partial
            // scrolling of that child is counted; the cross axis is zero.
            return horizontal ? new PointF(vector.x + step * direction, 0) : new PointF(0, vector.y + step * direction);
        }
    }

    private boolean isRTLApplied() {
        // RTL only affects horizontal layouts.
        return getOrientation() == HORIZONTAL && isLayoutRTL();
    }

    protected boolean isReverseLayout() {
        // Reverse layout and RTL cancel each other out, so the result is their exclusive or.
        return getReverseLayout() ? !isRTLApplied() : isRTLApplied();
    }

    protected PointF getVectorForView(final View targetView) {
        float x = targetView.getX() + (-1 * getOffset());
        float y = targetView.getY() + (-1 * getOffset());

        // In reverse layout the distance is measured from the parent's far edge, so a view flush
        // with that edge yields zero.
        if (isReverseLayout()) {
            final ViewParent parent = targetView.getParent();
            if (parent instanceof View) {
                final View viewParent = (View) parent;
                x -= (viewParent.getWidth() - targetView.getWidth());
                y -= (viewParent.getHeight() - targetView.getHeight());
            }
        }
        // Shifts the target point by half the view's size, using integer division.
        if (alignCenter) {
            x += targetView.getWidth() / 2;
            y += targetView.getHeight() / 2;
        }

        return new PointF(x, y);
    }

    void smoothScrollToPosition(final RecyclerView recyclerView,
                                final RecyclerView.State state,
                                final int position,
                                final int duration) {
        // Taking a new generation here makes any retry still pending from an earlier scroller do
        // nothing.
        final int generation = ++mScrollGeneration;
        final RecyclerView.SmoothScroller smoothScroller = new RecyclerView.SmoothScroller() {

            private static final String TAG = "SmoothScroller";

            // These flags limit each callback to one action update; onStop uses them to see
            // whether any movement was ever requested.
            private boolean oneSeekTargetDone = false;
            private boolean oneTargetFoundDone = false;

            @Override
            protected void onStart() {
                Log.v(TAG, "onStart()");
            }

            @Override
            protected void onStop() {
                Log.v(TAG, "onStop()");
                // make sure the scrolling animation gets triggered. Sometimes this does not happen and we need to
                // retrigger it.
                if (!oneTargetFoundDone && !oneSeekTargetDone) {
                    final PointF pointF = SimpleLinearLayoutManager.this.computeScrollVectorForPosition(getTargetPosition());
                    if (pointF != null && pointF.length() > 0) {
                        Log.w(TAG, "animation has not been triggered!! applying workaround");
                        postOnAnimation(new Runnable() {
                            @Override
                            public void run() {
                                if (generation == mScrollGeneration) {
                                    smoothScrollToPosition(recyclerView, state, position);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            protected void onSeekTargetStep(final int dx,
                                            final int dy,
                                            final RecyclerView.State state,
                                            final Action action) {
                Log.v(TAG, "onSeekTargetStep(dx=" + dx + ", dy=" + dy + ", state=" + state + ", action=" + action + ") oneSeekTargetDone=" + oneSeekTargetDone);
                // Only the first seek step sets the estimated scroll; later steps leave the
                // running action alone.
                if (!oneSeekTargetDone) {
                    final PointF pointF = SimpleLinearLayoutManager.this.computeScrollVectorForPosition(getTargetPosition());
                    if (pointF != null) {
                        // The float vector is truncated toward zero when cast to whole pixels.
                        action.update((int) pointF.x, (int) pointF.y, duration, mInterpolator);
                        oneSeekTargetDone = true;
                    }
                }
            }

            @Override
            protected void onTargetFound(final View targetView,
                                         final RecyclerView.State state,
                                         final Action action) {
                Log.v(TAG, "onTargetFound(targetView=" + targetView + ", state=" + state + ", action=" + action + ")");
                // The exact vector from the attached view replaces the earlier estimate.
                final PointF targetPoint = getVectorForView(targetView);
                final float dim;
                if (getOrientation() == HORIZONTAL) {
                    action.update((int) targetPoint.x, 0, duration, mInterpolator);
                    dim = targetView.getWidth();
                } else {
                    action.update(0, (int) targetPoint.y, duration, mInterpolator);
                    dim = targetView.getHeight();
                }
                // Animates the focus dimension from its current value toward the target's size
                // along the scroll axis.
                setFocusDim(dim);
                oneTargetFoundDone = true;
            }

            @Override
            public void setTargetPosition(final int targetPosition) {
                Log.v(TAG, "smoothScrollToPosition=" + position);
                super.setTargetPosition(targetPosition);
            }
        };
        // The target must be set before the scroller starts.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView,
                                       final RecyclerView.State state,
                                       final int position) {
        // Uses the duration set through setDuration, which is 0 until set.
        smoothScrollToPosition(recyclerView, state, position, mDuration);
    }

    protected int getOffset() {
        // In reverse layout the offset is flipped so that it still moves the target away from the
        // start edge.
        return isReverseLayout() ? -mOffset : mOffset;
    }
}
