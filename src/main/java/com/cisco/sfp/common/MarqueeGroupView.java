/*
 * Scrolls its first child along one axis whenever that child is longer than the view, and drives
 * this with the single-instance State objects declared inside. Layout measures the child and view
 * lengths, derives the scroll distances and then lets the current state decide what to do.
 * Selection changes and per-frame Scroller updates from computeScroll also go to the current
 * state. setState always calls leave on the old state before enter on the new one, and timer
 * states drop their delayed runnables if they were left in the meantime. Every position change
 * goes through scroll, which also sets the trailing-edge fade and whether dispatchDraw paints a
 * second copy of the children one scrollAmount further on, so the content seems to loop after a
 * gap.
 */
package com.cisco.sfp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.text.TextDirectionHeuristicsCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.views.ViewUtils;

/**
 * Only the child at index 0 drives measuring, scroll distances, direction and background;
 * FrameLayout still lays out any other children.
 */
public class MarqueeGroupView extends FrameLayout {
    // state machine:
    // disabled while the child fits, otherwise unselected until selected;
    // starting -> (after a delay) started -> restarting or unselected,
    // or, with a zero gap ratio:
    // starting -> startedWithRebound -> waitingForRebound -> rebounding.
    // Deselecting returns to unselected, a layout with a fitting child to disabled.

    private final State disabled = new DisabledState();

    /**
     * Each state exists once, so per-instance fields such as a timer's generation carry over from
     * one entry to the next, and re-entering a state reuses the same object.
     */
    private final State unselected = new UnselectedState();
    private final State starting = new StartingState();
    private final State restarting = new RestartingState();
    private final State started = new StartedState();
    private final State startedWithRebound = new StartedWithReboundState();
    private final State waitingForRebound = new WaitingForReboundState();
    private final State rebounding = new ReboundingState();

    /**
     * Delays are milliseconds passed to postDelayed; mFaderDim is in pixels and is both the
     * fading-edge length and the distance over which the fade ramps from 0 to 1; mRepeat counts
     * extra passes, and a negative value repeats without end.
     */
    private final int mRepeatDelay, mActivationDelay, mFaderDim, mRepeat, mPauseBeforeReboundDelay;

    /**
     * rebound is true only when the gap ratio is exactly zero, which swaps the looping scroll for
     * a forward-pause-back movement.
     */
    public final boolean vertical, rebound;
    private final float mGapRatio;

    /**
     * While true, View.setSelected still updates the view's selected state, but the marquee
     * follows only setSfSelected.
     */
    private boolean ignoreSetSelected = false;

    public MarqueeGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Any failure while reading attributes or loading the interpolator is rethrown as
        // IllegalStateException, so the view is never built half-configured.
        try {
            final TypedArray array = context.obtainStyledAttributes(attrs,
                    R.styleable.com_cisco_sfp_common_MarqueeGroupView);

            final int interpolatorResourceId = array.getResourceId(R.styleable.com_cisco_sfp_common_MarqueeGroupView_interpolator,
                    android.R.anim.linear_interpolator);
            final Interpolator interpolator = AnimationUtils.loadInterpolator(context, interpolatorResourceId);
            mScroller = new Scroller(context, interpolator);
            // Speed is pixels per second: each scroll lasts distance / mSpeed * 1000 ms, so 550 px
            // at the default 100 takes 5500 ms.
            mSpeed = array.getFloat(R.styleable.com_cisco_sfp_common_MarqueeGroupView_speed, 100);
            mActivationDelay = array.getInteger(R.styleable.com_cisco_sfp_common_MarqueeGroupView_activationDelay, 2000);
            mRepeatDelay = array.getInteger(R.styleable.com_cisco_sfp_common_MarqueeGroupView_repeatDelay, 1000);
            mPauseBeforeReboundDelay = array.getInteger(R.styleable.com_cisco_sfp_common_MarqueeGroupView_pauseBeforeReboundDelay, 20000);
            mRepeat = array.getInteger(R.styleable.com_cisco_sfp_common_MarqueeGroupView_marqueeRepeat, 0);
            mFaderDim = array.getInteger(R.styleable.com_cisco_sfp_common_MarqueeGroupView_faderDim, 50);
            mDebug = array.getBoolean(R.styleable.com_cisco_sfp_common_MarqueeGroupView_marqueeDebug, false);
            vertical = array.getBoolean(R.styleable.com_cisco_sfp_common_MarqueeGroupView_vertical, false);
            mGapRatio = array.getFloat(R.styleable.com_cisco_sfp_common_MarqueeGroupView_gapRatio, 0.5f);
            rebound = mGapRatio == 0.0f;
            array.recycle();

            // Only the edges on the scroll axis can fade; which edge fades and how strongly comes
            // from the edge-strength overrides below.
            setHorizontalFadingEdgeEnabled(!vertical);
            setVerticalFadingEdgeEnabled(vertical);
            setFadingEdgeLength(mFaderDim);
            setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            // Clears the ViewGroup no-draw flag so the full draw pass runs, which paints the
            // fading edges and the background set while scrolling.
            setWillNotDraw(false);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    abstract class State {
        /**
         * Used only for the debug logs.
         */
        private final String name = getClass().getSimpleName();

        public State() {
        }

        public void enter() {
        }

        public void leave() {
        }

        /**
         * Default for disabled and unselected: a too-long child starts the timer if selected, else
         * goes to unselected, which re-enters unselected and resets the scroll; a fitting child
         * disables the marquee.
         */
        public void onLayout() {
            if (tooBig) {
                setState(mSelected ? starting : unselected);
            } else {
                setState(disabled);
            }
        }

        /**
         * Ignored by default, so in the disabled state a selection is only recorded in mSelected
         * and picked up by the next layout.
         */
        public void setSelected(boolean selected) {

        }

        /**
         * more is the result of Scroller.computeScrollOffset, true while a scroll animation is
         * still running.
         */
        public void computeScroll(boolean more) {
        }

        @Override
        public String toString() {
            return name;
        }
    }

    class DisabledState extends State {

        @Override
        public void enter() {
            // clear the fade effect:
            fadeStrength = 0f;
        }
    }

    class UnselectedState extends State {

        /**
         * At position 0 the fade is scrollDiff / mFaderDim clamped: child 400, view 300, fader 50
         * gives 100 / 50 clamped to 1, so the trailing edge stays fully faded even when idle.
         */
        @Override
        public void enter() {
            // stop scrolling, bring back to top:
            scroll(0);

            // stop any background:
            setBackground(null);
        }

        @Override
        public void setSelected(boolean selected) {
            if (selected) {
                setState(starting);
            }
        }
    }

    /**
     * Overrides onLayout so a re-layout while selected keeps the running state; only a child that
     * now fits ends it.
     */
    abstract class AbstractSelectedState extends State {
        @Override
        public void setSelected(boolean selected) {
            if (!selected) {
                setState(unselected);
            }
        }

        @Override
        public void onLayout() {
            if (!tooBig) {
                setState(disabled);
            }
        }
    }

    abstract class TimerState extends AbstractSelectedState {

        abstract int getDelay();

        /**
         * Position held while waiting; 0 for the start and restart pauses.
         */
        int getScroll() {
            return 0;
        }

        /**
         * Where the timer leads once it fires.
         */
        State getState() {
            return rebound ? startedWithRebound : started;
        }

        @Override
        public void enter() {
            scroll(getScroll());
            postDelayed(new Runnable() {

                // Captured when the runnable is posted; if leave has bumped generation since, the
                // runnable does nothing.
                final int myGeneration = generation;

                @Override
                public void run() {
                    if (myGeneration == generation) {
                        setState(getState());
                    }
                }
            }, getDelay());
        }

        // bumped on leave so that pending timers of an earlier entry are ignored
        int generation = 0;

        @Override
        public void leave() {
            generation++;
        }

    }

    class StartingState extends TimerState {

        @Override
        int getDelay() {
            return mActivationDelay;
        }

        @Override
        public void enter() {
            // WaitingForReboundState extends StartingState, so the repeat count is reset only on a
            // real start, not on each rebound pause.
            if (this == starting) {
                repeat = mRepeat;
            }
            super.enter();

            // start any associated background:
            setBackground(childBackground);
        }
    }

    class RestartingState extends TimerState {

        @Override
        int getDelay() {
            return mRepeatDelay;
        }
    }

    abstract class ResetOnLeaveState extends AbstractSelectedState {

        @Override
        public void leave() {
            // bring back to top:
            scroll(0);

            // Stopping the scroller means no leftover animation keeps running once the next state
            // starts from position 0.
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
        }
    }

    class StartedState extends ResetOnLeaveState {

        @Override
        public void enter() {
            scroll(0);
            // Moves by childDim + gap so the copy drawn scrollAmount further on ends exactly where
            // the original began: child 400, view 300, ratio 0.5 gives gap 150 and a 550 px
            // scroll.
            mScroller.startScroll(0, 0, scrollAmount, 0,
                    (int) (scrollAmount / mSpeed * 1000));
            postInvalidateOnAnimation();
        }

        @Override
        public void computeScroll(boolean more) {
            if (more) {
                scroll(mScroller.getCurrX());
                postInvalidateOnAnimation();
            } else {
                // Read before the decrement: mRepeat 2 gives three passes, then unselected; 0
                // gives one pass; a negative count never reaches 0.
                final boolean rep = repeat != 0;
                if (repeat > 0) {
                    repeat--;
                }

                setState(rep ? restarting : unselected);
            }
        }
    }

    class StartedWithReboundState extends ResetOnLeaveState {

        @Override
        public void enter() {
            scroll(0);
            // Moves only by scrollDiff, so the child's far end lines up with the view's far end:
            // 400 - 300 = 100 px, 1000 ms at speed 100.
            mScroller.startScroll(0, 0, scrollDiff, 0,
                    (int) (scrollDiff / mSpeed * 1000));
            postInvalidateOnAnimation();
        }

        @Override
        public void computeScroll(boolean more) {
            if (more) {
                scroll(mScroller.getCurrX());
                postInvalidateOnAnimation();
            } else {
                setState(waitingForRebound);
            }
        }
    }

    /**
     * Inherits StartedState's computeScroll, so finishing the way back counts a repeat and goes to
     * restarting or unselected.
     */
    class ReboundingState extends StartedState {

        @Override
        public void enter() {
            scroll(scrollDiff);
            // Runs from scrollDiff back to 0 over the same duration as the forward move.
            mScroller.startScroll(scrollDiff, 0, -scrollDiff, 0,
                    (int) (scrollDiff / mSpeed * 1000));
            postInvalidateOnAnimation();
        }
    }

    /**
     * As a StartingState it re-applies the child background on entry, while scroll stays held at
     * scrollDiff for the pause.
     */
    class WaitingForReboundState extends StartingState {

        @Override
        State getState() {
            return rebounding;
        }

        @Override
        int getScroll() {
            return scrollDiff;
        }

        @Override
        int getDelay() {
            return mPauseBeforeReboundDelay;
        }
    }

    private Drawable childBackground;
    /**
     * Filled in by onLayout; all are lengths along the scroll axis in pixels.
     */
    private int marqueeDim, gap, scrollAmount, scrollLimit, childDim, scrollDiff;
    private int repeat;
    private boolean tooBig, scrolling;
    /**
     * Kept between 0 and 1 by scaleAndClamp.
     */
    private float fadeStrength = 0;
    /**
     * Stays disabled until the first layout runs onLayout on it.
     */
    private State current = disabled;

    private boolean isRtl() {
        return ViewUtils.isRTL(this);
    }

    /**
     * Only the trailing edge fades: right in left-to-right, left in right-to-left, bottom when
     * vertical; the top never does.
     */
    @Override
    protected float getLeftFadingEdgeStrength() {
        return vertical || !isRtl() ? 0 : fadeStrength;
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        return vertical || isRtl() ? 0 : fadeStrength;
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 0;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return vertical ? fadeStrength : 0;
    }

    private boolean mDebug = false;

    /*
     * Scroller implementation APIs
     */

    private final Scroller mScroller;
    private final float mSpeed;

    @Override
    public void computeScroll() {
        // Advances the scroller to the current time; scrolling states call
        // postInvalidateOnAnimation while more is true to keep frames coming.
        final boolean more = mScroller.computeScrollOffset();
        current.computeScroll(more);
    }

    /*
     * View implementation APIs
     */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the child through measureChildWithMargins with the scroll axis unbounded,
        // so childDim is its full length.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // now update the child's view if necessary:
        if (MeasureSpec.getMode(vertical ? heightMeasureSpec : widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                && getChildCount() > 0) {
            final View child = getChildAt(0);
            final int marqueeDim = vertical ? getMeasuredHeight() : getMeasuredWidth();
            final int childDim = vertical ? child.getMeasuredHeight() : child.getMeasuredWidth();
            // A child that fits is measured again, bounded at most by the view's length, as an
            // ordinary FrameLayout child would be.
            if (childDim < marqueeDim) {
                final LayoutParams childParams = (LayoutParams) child.getLayoutParams();

                final int childHeightMeasureSpec;
                final int childWidthMeasureSpec;

                if (vertical) {
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(marqueeDim,
                            MeasureSpec.AT_MOST);
                    childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, 0,
                            childParams.width);
                } else {
                    childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, 0,
                            childParams.height);
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(marqueeDim,
                            MeasureSpec.AT_MOST);
                }

                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {

        final ViewGroup.LayoutParams lp = child.getLayoutParams();

        final int childHeightMeasureSpec;
        final int childWidthMeasureSpec;

        // The scroll axis is unbounded so the child reports its full length; the other axis
        // follows the parent spec as usual.
        if (vertical) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, 0, lp.width);
        } else {
            childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, 0, lp.height);
            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {

        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        int childWidthUnits = 0;
        int childHeightUnits = 0;

        final int childHeightMeasureSpec;
        final int childWidthMeasureSpec;

        if (vertical) {
            // With UNSPECIFIED mode the size, here just the margins, is only a hint and does not
            // limit the child.
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightUnits
                    + lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED);
            childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                    childWidthUnits + lp.leftMargin + lp.rightMargin + widthUsed,
                    lp.width);
        } else {
            childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                    childHeightUnits + lp.topMargin + lp.bottomMargin + heightUsed,
                    lp.height);
            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthUnits
                    + lp.leftMargin + lp.rightMargin, MeasureSpec.UNSPECIFIED);

        }

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (getChildCount() > 0) {
            final View child = getChildAt(0);

            // if scrolling is/might be needed, then set
            // marqueeDim, childDim, scrollLimit accordingly,
            // and allow the actual onLayout logic to take place:
            marqueeDim = vertical ? getMeasuredHeight() : getMeasuredWidth();
            childDim = vertical ? child.getMeasuredHeight() : child.getMeasuredWidth();
            // Example: view 300, child 400, ratio 0.5 gives gap 150, scrollAmount 550, scrollLimit
            // 250 and scrollDiff 100.
            gap = (int) (marqueeDim * mGapRatio);
            scrollAmount = childDim + gap;
            scrollLimit = scrollAmount - marqueeDim;
            scrollDiff = childDim - marqueeDim;

            tooBig = childDim > marqueeDim;

            // follow the text's own direction only while it has to scroll
            if (tooBig && child instanceof TextView) {
                CharSequence text = ((TextView) child).getText();
                // FIRSTSTRONG_LTR takes the direction of the first strong character and falls back
                // to left-to-right when there is none.
                setLayoutDirection(TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR.isRtl(text, 0, text.length()) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
            } else {
                setLayoutDirection(View.LAYOUT_DIRECTION_INHERIT);
            }

            // cache the child's background (used when the scrolling is active):
            if (tooBig) {
                // When the child fits, the previously cached background is left in place.
                childBackground = child.getBackground();
            }

            // call onLayout() on the current state:
            if (mDebug) {
                Log.d("BIB", "marqueeDim=" + marqueeDim + " childDim=" + childDim
                        + " tooBig=" + tooBig);
                Log.d("BIB", current + ".onLayout()");
            }
            // Called last because state enter methods read the fields just computed.
            current.onLayout();
        }
    }

    /* package */boolean cloneDraw = false;

    private Rect tmp = new Rect();

    @Override
    protected void dispatchDraw(Canvas canvas) {

        if (fadeStrength > 0) {
            // Clipping happens only while a fade is showing.
            getDrawingRect(tmp);

            // shrink the clip by one pixel at the fading edge
            if (vertical) {
                tmp.bottom -= 1;
            } else {
                tmp.right -= 1;
            }

            canvas.clipRect(tmp);
        }

        super.dispatchDraw(canvas);

        if (mSelected && cloneDraw) {
            // In right-to-left layouts the horizontal scroll runs negative, so the copy sits at
            // -scrollAmount instead.
            float from = !vertical && isRtl() ? -scrollAmount : scrollAmount;

            canvas.translate(vertical ? 0f : from, vertical ? from : 0f);
            super.dispatchDraw(canvas);
            // Restores the canvas so whatever the view draws after dispatchDraw is not shifted.
            canvas.translate(vertical ? 0f : -from, vertical ? -from : 0f);
        }
    }

    private float scaleAndClamp(int diff) {
        // Maps a distance to a strength: 25 px with a 50 px fader gives 0.5; distances of 0 or
        // less give 0, and 50 or more give 1.
        return Math.max(0f, Math.min(1f, diff / (float) mFaderDim));
    }

    private void scroll(int amount) {

        // Example with scrollDiff 100, scrollLimit 250, fader 50: at 60 the fade is 40 / 50 = 0.8;
        // between 100 and 250 the gap is at the edge and the fade is 0; at 260 it is 10 / 50 = 0.2
        // times 1.
        if (amount <= scrollLimit) {
            cloneDraw = false;
            fadeStrength = scaleAndClamp(scrollDiff - amount);
        } else {
            cloneDraw = true;
            final int diff = amount - scrollLimit;
            fadeStrength = scaleAndClamp(diff) * scaleAndClamp(childDim - diff);
        }
        if (vertical) {
            scrollTo(0, amount);
        } else {
            // Right-to-left content scrolls toward negative x.
            scrollTo(isRtl() ? -amount : amount, 0);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (!ignoreSetSelected) {
            setSfSelected(selected);
        }
    }

    public void ignoreSetSelected(boolean ignoreSetSelected) {
        this.ignoreSetSelected = ignoreSetSelected;
    }

    private boolean mSelected = false;

    /**
     * Forwards only actual changes, so repeating the same value neither restarts nor stops a
     * running marquee.
     */
    public void setSfSelected(boolean selected) {
        if (mSelected != selected) {
            mSelected = selected;
            if (mDebug) {
                Log.d("BIB", current + ".setSelected(" + selected + ")");
            }
            current.setSelected(selected);
        }
    }

    void setState(State newState) {
        // Leaving first cancels the old state's timer or scroller before the new state reads or
        // changes the position.
        current.leave();
        current = newState;
        current.enter();
    }
}
