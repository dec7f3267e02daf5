/*
 * A RecyclerView-based list that keeps one selected position in mSelection and mirrors it to any
 * registered LinkedScroller peers. buildConfig reads the XML attributes once into a SparseArray
 * keyed by styleable index. The protected constructor unpacks that array into the final layout
 * fields and then builds the layout manager, item decoration and item animator. Scroll calls set
 * mSelection first and then forward the position to the linked scrollers. Scroll and layout
 * callbacks refresh the focus dimension and an active range, while focus, activation and selection
 * changes are fanned out to listener lists.
 */
package com.cisco.sfp.common.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.cisco.sfp.R;
import com.cisco.sfp.common.LinkedScroller;
import com.cisco.sfp.common.RangeObserver;
import com.cisco.sfp.common.navigation.ActionSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LinkedScroller itself, so one SimpleListView can be linked to another and receive the
 * positions it forwards.
 */
public class SimpleListView extends BaseListView implements LinkedScroller {
    private static final String TAG = "SimpleListView";

    /**
     * Peers that follow this list's selection; addLinkedScroller aligns each one at once with the
     * current duration, interpolator and position.
     */
    private final List<LinkedScroller> linkedScrollers = new ArrayList<>();
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Set by beforeSelectionChange on a nested SimpleListView or by loosingKeyReception; the next
     * legacy stopScroll consumes it and resets mSelection to getDefaultIndex() before snapping.
     */
    private boolean flagResetToInitialSelection = false;

    /**
     * Changes only inside setSelected, so repeated calls with the same value do nothing; it
     * decides whether children get a selected state after scrolling and when attached.
     */
    protected boolean isSelected = false;
    /**
     * When true, postSetSelectedAndPropagate also sets the selected state on every linked scroller
     * that is a View.
     */
    protected boolean propagateSelectionToLinkedScroller = true;
    /**
     * When false, stopScroll skips both the reset to the default index and the jump back to
     * mSelection, and only performs the base stop.
     */
    protected boolean legacyStopScroll = true;

    public interface ActivationListener {
        void onActivationChange(boolean activated);
    }

    /**
     * Installed in the constructor as the view's focus listener; others register through
     * addFocusChangeListener.
     */
    private FocusListenerPrism focusListenerPrism = new FocusListenerPrism();
    private ActivationListenerPrism activationListenerPrism = new ActivationListenerPrism();

    private SelectionListenerPrism selectionListenerPrism = new SelectionListenerPrism();

    // 0 = horizontal, 1 = vertical
    protected final int orientation;
    /**
     * Fans one focus callback out to many listeners; iterating from the end lets a listener remove
     * itself during its callback without an index error or a skipped listener.
     */
    private static class FocusListenerPrism implements OnFocusChangeListener {
        private final List<OnFocusChangeListener> listeners = new ArrayList<>();

        void add(OnFocusChangeListener listener) {
            listeners.add(listener);
        }

        void remove(OnFocusChangeListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onFocusChange(view, hasFocus);
            }
        }
    }

    /**
     * Same backward fan-out as FocusListenerPrism, driven by setActivated.
     */
    private static class ActivationListenerPrism implements ActivationListener {

        private final List<ActivationListener> listeners = new ArrayList<>();

        void add(ActivationListener listener) {
            listeners.add(listener);
        }

        void remove(ActivationListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void onActivationChange(boolean activated) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onActivationChange(activated);
            }
        }
    }

    /**
     * Reads every SimpleListView attribute into one SparseArray keyed by its styleable index, so
     * the values exist before super() runs. Returns a one-element array, and the constructor reads
     * only element 0.
     */
    protected static SparseArray[] buildConfig(Context context, AttributeSet attrs) {

        final SparseArray<Object> config = new SparseArray<>();
        // Resolved against the theme with no default style; the TypedArray is recycled before
        // returning, so every value is copied out first.
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SimpleListView, 0, 0);

        config.put(R.styleable.SimpleListView_offset, attributes.getDimensionPixelSize(
                R.styleable.SimpleListView_offset, 0));
        config.put(R.styleable.SimpleListView_gap, attributes.getDimensionPixelSize(R.styleable.SimpleListView_gap, 0));
        config.put(R.styleable.SimpleListView_reverse, attributes.getBoolean(R.styleable.SimpleListView_reverse, false));
        config.put(R.styleable.SimpleListView_alignCenter, attributes.getBoolean(R.styleable.SimpleListView_alignCenter, false));
        config.put(R.styleable.SimpleListView_defaultIndex, attributes.getInt(R.styleable.SimpleListView_defaultIndex, 0));
        config.put(R.styleable.SimpleListView_minScroll,
                attributes.getDimensionPixelSize(R.styleable.SimpleListView_minScroll, 0));
        // Falls back to the platform decelerate interpolator when the attribute is absent; the
        // loaded Interpolator object is stored, not its resource id.
        int interpolatorId = attributes.getResourceId(R.styleable.SimpleListView_animationInterpolator,
                android.R.anim.decelerate_interpolator);
        config.put(R.styleable.SimpleListView_animationInterpolator, AnimationUtils.loadInterpolator(context, interpolatorId));
        // Only the text "horizontal", in any letter case, maps to 0; any other text or a missing
        // attribute gives 1, so "Horizontal" gives 0 and "row" gives 1.
        String attr = attributes.getString(R.styleable.SimpleListView_orientation);
        int orientation;
        if (attr != null) {
            if (attr.toLowerCase().equals("horizontal")) {
                orientation = 0;
            } else {
                orientation = 1;
            }
        } else {
            orientation = 1;
        }
        config.put(R.styleable.SimpleListView_orientation, orientation);
        // The scroll duration defaults to 1000 and also becomes the default for update_duration,
        // so a layout that sets only duration to 300 gets item animations of 300 too.
        int scrollDuration = attributes.getInt(R.styleable.SimpleListView_duration, 1000);
        config.put(R.styleable.SimpleListView_duration, attributes.getInt(R.styleable.SimpleListView_duration, 1000));
        config.put(R.styleable.SimpleListView_update_duration,
                attributes.getInt(R.styleable.SimpleListView_update_duration, scrollDuration));
        attributes.recycle();
        return new SparseArray[] { config };
    }

    /**
     * The config must be built inside the this(...) call, because buildConfig is static and has to
     * run before the superclass constructor.
     */
    public SimpleListView(Context context, AttributeSet attrs) {
        this(context, attrs, buildConfig(context, attrs));
    }

    /**
     * The fields used by buildLayoutManager and getItemDecoration (offset, gap, reverseLayout,
     * alignCenter and orientation) are assigned before those calls, so subclass overrides of them
     * see the final values.
     */
    protected SimpleListView(Context context, AttributeSet attrs, SparseArray[] config) {
        super(context, attrs);
        // The prism is the direct focus listener; a later setOnFocusChangeListener call would
        // replace it and cut off every listener added through addFocusChangeListener.
        setOnFocusChangeListener(focusListenerPrism);
        // A subclass may return null from getScrollListener to drop the scroll-driven child
        // selection and range updates.
        final OnScrollListener onScrollListener = getScrollListener();
        if (onScrollListener != null) {
            addOnScrollListener(onScrollListener);
        }
        addOnLayoutChangeListener(mLayoutChangeListener);
        setNextFocus();
        SparseArray element = config[0];
        // Unboxing casts: buildConfig puts every key read here, but a config without one of these
        // keys throws NullPointerException.
        offset = (Integer) element.get(R.styleable.SimpleListView_offset);
        gap = (Integer) element.get(R.styleable.SimpleListView_gap);
        reverseLayout = (Boolean) element.get(R.styleable.SimpleListView_reverse);
        alignCenter = (Boolean) element.get(R.styleable.SimpleListView_alignCenter);
        mDefaultIndex =  (Integer) element.get(R.styleable.SimpleListView_defaultIndex);
        orientation = (Integer) element.get(R.styleable.SimpleListView_orientation);
        // The layout manager receives orientation, offset, gap and both flags from the fields
        // above, so it must be built after they are set.
        mLinearLayoutManager = buildLayoutManager(context,
                (Integer) element.get(R.styleable.SimpleListView_minScroll));
        setLayoutManager(mLinearLayoutManager);
        ((SimpleLinearLayoutManager)mLinearLayoutManager).setDuration(
                (Integer) element.get(R.styleable.SimpleListView_duration));
        ((SimpleLinearLayoutManager)mLinearLayoutManager).setInterpolator(
                (Interpolator) element.get(R.styleable.SimpleListView_animationInterpolator));
        // updateItemDecoration keeps a reference to this decoration, so a later replacement
        // removes it first.
        updateItemDecoration(getItemDecoration(gap));
        final int updateDuration = (Integer) element.get(R.styleable.SimpleListView_update_duration);
        // An update duration of 0 or less turns item animations off entirely; a positive value is
        // used for add, change, move and remove alike.
        if (updateDuration > 0) {
            final ItemAnimatorInterceptor itemAnimatorInterceptor = new ItemAnimatorInterceptor();
            itemAnimatorInterceptor.setAddDuration(updateDuration);
            itemAnimatorInterceptor.setChangeDuration(updateDuration);
            itemAnimatorInterceptor.setMoveDuration(updateDuration);
            itemAnimatorInterceptor.setRemoveDuration(updateDuration);
            setItemAnimator(itemAnimatorInterceptor);
        } else {
            setItemAnimator(null);
        }
    }

    /**
     * Clears every child's selected state while the list moves and restores a single selected
     * child once it settles, but only while the list itself is selected; every scroll step also
     * calls notifyChange.
     */
    protected OnScrollListener getScrollListener() {
        return new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                notifyChange();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isSelected) {
                        selectOneChildren();
                    }
                } else {
                    deselectChildren();
                }
            }
        };
    }

    /**
     * mSelection is set before any scroll starts, so during an animated scroll this already
     * returns the target position.
     */
    public int getSelection() {
        return mSelection;
    }

    /**
     * Applies the selected child's size along the scroll axis without animation; the layout change
     * listener calls it.
     */
    protected void setFocusDim() {
        setFocusDim(false);
    }
    /**
     * Animated calls pass the same size as both values of the two-argument form; with no selected
     * child both values are -1, even when animate is false.
     */
    protected void setFocusDim(boolean animate) {
        final View view = getSelectedChild();
        SimpleLinearLayoutManager llm = (SimpleLinearLayoutManager) mLinearLayoutManager;
        if (view != null) {
            final int dim = orientation == 0 ? view.getWidth() : view.getHeight();
            if (animate) {
                llm.setFocusDim(dim, dim);
            } else {
                llm.setFocusDim(dim);
            }
        } else {
            llm.setFocusDim(-1.0F, -1.0F);
        }
    }

    /**
     * Exposes the layout manager's focusDim field, so callers observe the same animator instance.
     */
    public ValueAnimator getFocusDimAnimator() {
        return ((SimpleLinearLayoutManager)mLinearLayoutManager).focusDim;
    }

    /**
     * After the base notification, computes a window of adapter positions around the first
     * laid-out child and passes it to oa through setActiveRange when oa is a RangeObserver.
     */
    @Override
    public void notifyChange() {
        super.notifyChange();
        if (oa instanceof RangeObserver) {
            int childCount = mLinearLayoutManager.getChildCount();
            // Example: 5 children with the first at position 20 give range 10, start 10 and end
            // 20; with the first child at position 3, start is -7, so end grows to 27 and start
            // becomes 0.
            int range = childCount * 2;
            final View child = mLinearLayoutManager.getChildAt(0);
            // With no laid-out child, such as an empty adapter or before the first layout, the
            // previous range stays in place.
            if (child == null) {
                return;
            }
            int start = mLinearLayoutManager.getPosition(child) - range;
            int end = range * 2;
            if (start < 0) {
                end -= start;
                start = 0;
            }
            ((RangeObserver) oa).setActiveRange(start, end);
        }
    }

    public float getFocusDim() {
        return ((SimpleLinearLayoutManager)mLinearLayoutManager).getFocusDim();
    }

    /**
     * Adds the configured offset before the first item, the gap between items and a large fixed
     * extra space after the last item, on the side that matches the axis and the direction.
     */
    class BaseItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * A negative offset counts as 0 here; the initializer reads the outer offset when the
         * decoration is created, which happens after the constructor assigned it.
         */
        private final int offsetForDecoration = offset > 0 ? offset : 0;
        private final int gap;

        BaseItemDecoration(int gap) {
            this.gap = gap;
        }

        private void getItemOffsetsVerticalReverse(Rect outRect, View view) {
            final int position = getChildAdapterPosition(view);
            // In reversed vertical order the offset goes below the first item and each gap goes
            // above an item; the last item gets 1080 extra pixels above it instead of a gap.
            if (position == 0) {
                outRect.set(outRect.left, outRect.top + gap,
                        outRect.right, outRect.bottom + offsetForDecoration);
            } else if (position >= getAdapter().getItemCount() - 1) {
                outRect.set(outRect.left, outRect.top + 1080,
                        outRect.right, outRect.bottom);
            } else {
                outRect.set(outRect.left, outRect.top + gap,
                        outRect.right, outRect.bottom);
            }
        }

        /**
         * Horizontal mirror of the reversed vertical case: offset to the right of the first item,
         * gaps on the left, and 1920 extra pixels to the left of the last item.
         */
        private void getItemOffsetsHorizontalReverse(Rect outRect, View view) {
            final int position = getChildAdapterPosition(view);
            if (position == 0) {
                outRect.set(outRect.left + gap, outRect.top, outRect.right + offsetForDecoration, outRect.bottom);
            } else if (position >= getAdapter().getItemCount() - 1) {
                outRect.set(outRect.left + 1920, outRect.top, outRect.right, outRect.bottom);
            } else {
                outRect.set(outRect.left + gap, outRect.top, outRect.right, outRect.bottom);
            }
        }

        /**
         * Normal vertical order: offset above the first item, gap below every item except the
         * last, and 1080 extra pixels below the last.
         */
        private void getItemOffsetsVertical(Rect outRect, View view) {
            final int position = getChildAdapterPosition(view);
            if (position == 0) {
                outRect.set(outRect.left, outRect.top + offsetForDecoration, outRect.right, outRect.bottom + gap);
            } else if (position >= getAdapter().getItemCount() - 1) {
                outRect.set(outRect.left, outRect.top, outRect.right, outRect.bottom + 1080);
            } else {
                outRect.set(outRect.left, outRect.top, outRect.right, outRect.bottom + gap);
            }
        }

        /**
         * Normal horizontal order: offset left of the first item, gap right of every item except
         * the last, and 1920 extra pixels right of the last.
         */
        private void getItemOffsetsHorizontal(Rect outRect, View view) {
            final int position = getChildAdapterPosition(view);
            if (position == 0) {
                outRect.set(outRect.left + offsetForDecoration, outRect.top, outRect.right + gap, outRect.bottom);
            } else if (position >= getAdapter().getItemCount() - 1) {
                outRect.set(outRect.left, outRect.top, outRect.right + 1920, outRect.bottom);
            } else {
                outRect.set(outRect.left, outRect.top, outRect.right + gap, outRect.bottom);
            }
        }

        /**
         * Dispatches on isReversed(), which already folds RTL into horizontal layouts, so each
         * helper handles one axis in one direction.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            if (isReversed()) {
                if (orientation == 1) {
                    getItemOffsetsVerticalReverse(outRect, view);
                } else {
                    getItemOffsetsHorizontalReverse(outRect, view);
                }
            } else {
                if (orientation == 1) {
                    getItemOffsetsVertical(outRect, view);
                } else {
                    getItemOffsetsHorizontal(outRect, view);
                }
            }
        }
    }

    /**
     * Touches only the children attached now; onViewAdded handles views attached later.
     */
    protected final void deselectChildren() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setSelected(false);
        }
    }

    /**
     * Marks as selected only the attached child whose adapter position equals mSelection and
     * clears the rest; if that position is not laid out, no child is selected.
     */
    protected final void selectOneChildren() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.setSelected(mLinearLayoutManager.getPosition(child) == mSelection);
        }
    }

    /**
     * Keeps newly attached children in line with mSelection while the list is selected; when it is
     * not selected, the child's state is left as it is.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isSelected) {
            child.setSelected(mLinearLayoutManager.getPosition(child) == mSelection);
        }
    }

    /**
     * setSelected does nothing for an unchanged value, so after a data change the visible effect
     * on this list is mainly the propagation to its linked scrollers.
     */
    @Override
    protected void onChangedImpl() {
        super.onChangedImpl();
        postSetSelectedAndPropagate(isSelected);
    }

    /**
     * Selection follows focus, but through post(), so it is applied after the focus change
     * completes rather than during super.onFocusChanged.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        postSetSelectedAndPropagate(gainFocus);
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * Both the state change and the propagation run later on the UI thread; two quick calls run in
     * order, and the last one wins.
     */
    public void postSetSelectedAndPropagate(final boolean selected) {
        post(new Runnable() {
                @Override
                public void run() {
                    setSelected(selected);
                    if (propagateSelectionToLinkedScroller) {
                        for (LinkedScroller ls : linkedScrollers) {
                            if (ls instanceof View) {
                                ((View) ls).setSelected(selected);
                            }
                        }
                    }
                }
            });
    }

    /**
     * Replaces the decoration installed earlier instead of stacking a second one.
     */
    public void updateItemDecoration(RecyclerView.ItemDecoration decoration) {
        if (itemDecoration != null) {
            removeItemDecoration(itemDecoration);
        }
        itemDecoration = decoration;
        addItemDecoration(itemDecoration);
    }

    protected SimpleLinearLayoutManager buildLayoutManager(Context context, int minScroll) {
        return new SimpleLinearLayoutManager(context, orientation, offset, gap, reverseLayout, alignCenter, minScroll);
    }

    /**
     * In legacy mode, stopping also snaps to mSelection without animation, first resetting it to
     * the default index when a reset is flagged; the snap happens before the base stop.
     */
    @Override
    public void stopScroll() {
        if (legacyStopScroll) {
            if (flagResetToInitialSelection) {
                mSelection = getDefaultIndex();
                flagResetToInitialSelection = false;
            }
            // This overridden scrollToPosition also sets the focus dimension and moves the linked
            // scrollers.
            scrollToPosition(mSelection);
        }
        super.stopScroll();
    }

    @Override
    public int getDefaultIndex() {
        final int size = getAdapter().getItemCount();
        int res;
        if (mDefaultIndex < 0) {
            res = mDefaultIndex + size;
            res = res < 0 ? 0 : res;
        } else {
            res = mDefaultIndex;
            res = res >= size ? size - 1 : res;
        }
        return res;
    }

    protected ItemDecoration getItemDecoration(int gap) {
        return new BaseItemDecoration(gap);
    }

    public void addFocusChangeListener(OnFocusChangeListener listener) {
        focusListenerPrism.add(listener);
    }

    public void removeFocusChangeListener(OnFocusChangeListener listener) {
        focusListenerPrism.remove(listener);
    }

    /**
     * A new peer is aligned at once: it gets this list's duration and interpolator and jumps to
     * mSelection. Adding the same scroller twice stores it twice, and it then gets every forward
     * twice.
     */
    public void addLinkedScroller(LinkedScroller linkedScroller) {
        linkedScrollers.add(linkedScroller);
        linkedScroller.setAnimationDuration(getAnimationDuration());
        linkedScroller.setAnimationInterpolator(getAnimationInterpolator());
        linkedScroller.scrollToPosition(mSelection);
    }

    public void removeLinkedScroller(LinkedScroller linkedScroller) {
        linkedScrollers.remove(linkedScroller);
    }

    /**
     * Activation listeners hear of every call, even when the value did not change.
     */
    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        activationListenerPrism.onActivationChange(activated);
    }

    public void addActivationListener(ActivationListener listener) {
        this.activationListenerPrism.add(listener);
    }

    public void removeActivationListener(ActivationListener listener) {
        this.activationListenerPrism.remove(listener);
    }

    /**
     * Moves one step forward with animation and returns true at every position, including the last
     * item.
     */
    @Override
    protected boolean increment() {
        beforeSelectionChange();
        smoothScrollEverythingToPosition(mSelection + 1);
        return true;
    }

    @Override
    protected boolean decrement() {
        beforeSelectionChange();
        smoothScrollEverythingToPosition(mSelection - 1);
        return true;
    }

    /**
     * If the selected child is itself a SimpleListView, flags it so that its next stopScroll
     * returns it to its default index.
     */
    protected void beforeSelectionChange() {
        View child = getSelectedChild();
        if (child instanceof SimpleListView) {
            ((SimpleListView) child).flagResetToInitialSelection = true;
        }
    }

    /**
     * Vertical lists add ("down","up"), or ("up","down") when reversed; horizontal lists add
     * ("right","left"), swapped when exactly one of reverseLayout and RTL is true, so RTL with
     * reverseLayout gives ("right","left").
     */
    @Override
    public void fillActionSets(List<ActionSet> list) {
        super.fillActionSets(list);
        if (orientation == 1) {
            if (reverseLayout) {
                list.add(createNavigationActionSet("up", "down"));
            } else {
                list.add(createNavigationActionSet("down", "up"));
            }
        } else {
            if (reverseLayout ^ ViewUtils.isRTL(this)) {
                list.add(createNavigationActionSet("left", "right"));
            } else {
                list.add(createNavigationActionSet("right", "left"));
            }
        }
    }

    /**
     * Only sets the flag; the reset takes effect at the next stopScroll.
     */
    public void loosingKeyReception() {
        flagResetToInitialSelection = true;
    }

    /**
     * smoothScrollToPosition updates mSelection first, so the linked scrollers receive the new
     * target and not the old one.
     */
    public void smoothScrollEverythingToPosition(int position) {
        smoothScrollToPosition(position);
        for (LinkedScroller ls : linkedScrollers) {
            ls.smoothScrollToPosition(mSelection);
        }
    }

    public void scrollEverythingToPosition(int position) {
        scrollToPosition(position);
        for (LinkedScroller ls : linkedScrollers) {
            ls.scrollToPosition(mSelection);
        }
    }

    /**
     * Jumps without animation: records mSelection, scrolls the layout manager, animates the focus
     * dimension for the current selected child and forwards the position to each linked scroller.
     */
    @Override
    public void scrollToPosition(int position) {
        mSelection = position;
        mLinearLayoutManager.scrollToPosition(mSelection);
        setFocusDim(true);
        for (LinkedScroller ls : linkedScrollers) {
            ls.scrollToPosition(mSelection);
        }
    }

    /**
     * Unlike scrollToPosition, this does not move the linked scrollers;
     * smoothScrollEverythingToPosition does that.
     */
    @Override
    public void smoothScrollToPosition(int position) {
        mSelection = position;
        super.smoothScrollToPosition(position);
    }

    /**
     * Calls the layout manager's smooth scroll directly with a null state and a final argument of
     * 1, bypassing RecyclerView.smoothScrollToPosition; linked scrollers are not moved.
     */
    public void instantSmoothScrollToPosition(int position) {
        mSelection = position;
        ((SimpleLinearLayoutManager) mLinearLayoutManager).smoothScrollToPosition(this, null,
                position, 1);
    }

    /**
     * Stores the duration in the layout manager, then pushes the value it reports back out to each
     * peer.
     */
    @Override
    public void setAnimationDuration(int duration) {
        ((SimpleLinearLayoutManager) mLinearLayoutManager).setDuration(duration);
        for (LinkedScroller linkedScroller : linkedScrollers) {
            linkedScroller.setAnimationDuration(getAnimationDuration());
        }
    }

    /**
     * Same pattern as setAnimationDuration: peers get the interpolator the layout manager reports
     * after the update.
     */
    @Override
    public void setAnimationInterpolator(Interpolator interpolator) {
        ((SimpleLinearLayoutManager) mLinearLayoutManager).setInterpolator(interpolator);
        for (LinkedScroller linkedScroller : linkedScrollers) {
            linkedScroller.setAnimationInterpolator(getAnimationInterpolator());
        }
    }

    @Override
    public int getAnimationDuration() {
        return ((SimpleLinearLayoutManager) mLinearLayoutManager).getDuration();
    }

    @Override
    public Interpolator getAnimationInterpolator() {
        return ((SimpleLinearLayoutManager) mLinearLayoutManager).getInterpolator();
    }

    /**
     * True when exactly one of reverseLayout and horizontal RTL holds: reversed in LTR or normal
     * in RTL gives true, and reversed in RTL gives false. Vertical lists ignore RTL.
     */
    protected boolean isReversed() {
        final boolean rtlOrientation = orientation == 0 && ViewUtils.isRTL(this);
        if (reverseLayout) {
            return !rtlOrientation;
        }
        return rtlOrientation;
    }

    /**
     * Measures how far the selected view's leading edge lies from the offset line, in units of one
     * item plus the gap. Example (vertical, not reversed): top 250, offset 50, height 180 and gap
     * 20 give (250 - 50) / 200 = 1.0; with alignCenter, (200 + 90) / 200 = 1.45.
     */
    protected float computeFocusDelta(View selectedView) {
        float delta;
        if (isReversed()) {
            final int dimension = orientation == 0 ? getWidth() : getHeight();
            final int size = orientation == 0 ? selectedView.getRight() : selectedView.getBottom();
            // Reversed lists measure from the far edge: a view ending at 1000 in a list 1080 high
            // with offset 40 gives -(1000 + 40 - 1080) = 40.
            delta = -(size + offset - dimension);
        } else {
            delta = (orientation == 0 ? selectedView.getLeft() : selectedView.getTop()) - offset;
        }
        if (alignCenter) {
            // Integer division, so an odd size such as 181 adds 90.
            delta += (orientation == 0 ? selectedView.getWidth() : selectedView.getHeight()) / 2;
        }
        delta /= getDimReferenceForFocusDelta(selectedView);
        return delta;
    }

    /**
     * The default step is the view's size along the scroll axis plus the gap; subclasses may
     * supply another divisor.
     */
    protected float getDimReferenceForFocusDelta(View selectedView) {
        return (orientation == 0 ? selectedView.getWidth() : selectedView.getHeight()) + gap;
    }

    /**
     * setSelected notifies these listeners only when the value actually changes.
     */
    public interface SelectionListener {
        void onSelectionChange(boolean isSelected);
    }

    /**
     * Same backward fan-out as the other prisms, driven by setSelected.
     */
    private static class SelectionListenerPrism implements SelectionListener {

        private final List<SelectionListener> listeners = new ArrayList<>();

        void add(SelectionListener listener) {
            listeners.add(listener);
        }

        void remove(SelectionListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void onSelectionChange(boolean isSelected) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onSelectionChange(isSelected);
            }
        }
    }

    public void addSelectionListener(SelectionListener listener) {
        this.selectionListenerPrism.add(listener);
    }

    public void removeSelectionListener(SelectionListener listener) {
        this.selectionListenerPrism.remove(listener);
    }

    /**
     * A null argument keeps the current default; a new value takes effect only at the next
     * getDefaultIndex call and does not move the list.
     */
    @Override
    public void setDefaultIndex(Integer defaultIndex) {
        if (defaultIndex != null) {
            this.mDefaultIndex = defaultIndex;
        }
    }

    /**
     * Acts only on a real change: updates the children, stores the flag, then notifies selection
     * listeners and calls onChange. selectOneChildren reads mSelection, not isSelected, so
     * updating the children before the flag does not change which child is chosen.
     */
    @Override
    public void setSelected(boolean selected) {
        if (isSelected != selected) {
            if (selected) {
                selectOneChildren();
            } else {
                deselectChildren();
            }
            isSelected = selected;
            selectionListenerPrism.onSelectionChange(isSelected);
            onChange();
        }
    }

    /**
     * Field initializers run right after super(), so this listener is non-null when the
     * constructor registers it; each layout change refreshes the focus dimension without animation
     * and recomputes the active range.
     */
    private View.OnLayoutChangeListener mLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            SimpleListView.this.setFocusDim();
            SimpleListView.this.notifyChange();
        }
    };

    /**
     * Layout parameters fixed at construction from the XML attributes; offset may be negative, but
     * the decoration treats that as 0.
     */
    public final int offset;
    public final int gap;
    public final boolean reverseLayout;
    public final boolean alignCenter;
}
