/*
 * Stand-in for recyclerview-v7's android.support.v7.widget.RecyclerView (no registry here serves it), with the
 * nested types the project uses. It does the work the sfp lists rely on: the adapter creates and binds a view holder
 * per visible item, the layout manager lays them out along its orientation, holders are recycled, positions and
 * (smooth) scrolling to a position work, and adapter changes reach the layout and the data observers.
 * Smooth scrolls run their steps at once, without animation.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static final int MAX_SCRAP = 5;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private ItemAnimator mItemAnimator = new DefaultItemAnimator();
    private final List<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final List<OnChildAttachStateChangeListener> mChildAttachListeners = new ArrayList<>();
    private final Map<View, ViewHolder> mHolders = new HashMap<>();
    private final Map<Integer, ArrayDeque<ViewHolder>> mRecycledPool = new HashMap<>();
    private final State mState = new State();
    private final Rect mTmpRect = new Rect();
    private int mScrollState = SCROLL_STATE_IDLE;
    private boolean mDataChanged;
    private boolean mInLayout;
    private SmoothScroller mPendingSmoothScroller;

    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            for (ViewHolder holder : mHolders.values()) {
                holder.mInvalid = true;
            }
            dataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (ViewHolder holder : mHolders.values()) {
                if (holder.mPosition >= positionStart && holder.mPosition < positionStart + itemCount) {
                    holder.mInvalid = true;
                }
            }
            dataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            for (ViewHolder holder : mHolders.values()) {
                if (holder.mPosition >= positionStart) {
                    holder.mPosition += itemCount;
                }
            }
            if (mLayout != null) {
                mLayout.offsetAnchor(positionStart, itemCount);
            }
            dataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            for (ViewHolder holder : mHolders.values()) {
                if (holder.mPosition >= positionStart + itemCount) {
                    holder.mPosition -= itemCount;
                } else if (holder.mPosition >= positionStart) {
                    holder.mInvalid = true;
                    holder.mPosition = NO_POSITION;
                }
            }
            if (mLayout != null) {
                mLayout.offsetAnchor(positionStart, -itemCount);
            }
            dataChanged();
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusableInTouchMode(true);
    }

    // ----- adapter, layout manager, decorations, listeners

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        stopScrollers();
        removeAllHolders();
        mRecycledPool.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        dataChanged();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        stopScrollers();
        removeAllHolders();
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            // This stub silently takes over a layout manager that is still attached to another
            // list; the real setLayoutManager throws IllegalArgumentException in that case.
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        mItemDecorations.add(decoration);
        requestLayout();
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        mItemDecorations.remove(decoration);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        mChildAttachListeners.add(listener);
    }

    // ----- children and positions

    public ViewHolder getChildViewHolder(View child) {
        // Returns null here for a view that this list does not hold; the real method throws
        // IllegalArgumentException when the view's parent is a different view group.
        return mHolders.get(child);
    }

    public int getChildAdapterPosition(View child) {
        final ViewHolder holder = mHolders.get(child);
        return holder == null || holder.mInvalid ? NO_POSITION : holder.mPosition;
    }

    public int getChildLayoutPosition(View child) {
        final ViewHolder holder = mHolders.get(child);
        return holder == null ? NO_POSITION : holder.mPosition;
    }

    public void onChildAttachedToWindow(View child) {
    }

    public void onChildDetachedFromWindow(View child) {
    }

    /** Returns the laid out child showing {@code position}, or null. */
    View findViewByPosition(int position) {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            final View child = getChildAt(i);
            final ViewHolder holder = mHolders.get(child);
            if (holder != null && !holder.mInvalid && holder.mPosition == position) {
                return child;
            }
        }
        return null;
    }

    /** Gives the holder showing {@code position}: the attached one, a recycled one rebound, or a new one. */
    ViewHolder obtainHolder(int position, Map<Integer, ViewHolder> attached) {
        ViewHolder holder = attached.remove(position);
        if (holder != null && !holder.mInvalid) {
            return holder;
        }
        if (holder != null) {
            recycleHolder(holder);
        }
        final int type = mAdapter.getItemViewType(position);
        final ArrayDeque<ViewHolder> scrap = mRecycledPool.get(type);
        holder = scrap != null ? scrap.poll() : null;
        if (holder == null) {
            holder = mAdapter.onCreateViewHolder(this, type);
            holder.mItemViewType = type;
        }
        holder.mPosition = position;
        holder.mInvalid = false;
        mAdapter.onBindViewHolder(holder, position);
        return holder;
    }

    /** Holders now attached, by position; invalid ones that lost their position are recycled. */
    Map<Integer, ViewHolder> takeAttachedHolders() {
        final Map<Integer, ViewHolder> attached = new HashMap<>();
        for (ViewHolder holder : new ArrayList<>(mHolders.values())) {
            if (holder.mPosition == NO_POSITION) {
                recycleHolder(holder);
            } else {
                attached.put(holder.mPosition, holder);
            }
        }
        return attached;
    }

    /** Makes the children exactly {@code holders}, in position order. */
    void attachHolders(List<ViewHolder> holders, Map<Integer, ViewHolder> unused) {
        for (ViewHolder holder : unused.values()) {
            recycleHolder(holder);
        }
        for (int i = 0; i < holders.size(); i++) {
            final ViewHolder holder = holders.get(i);
            if (holder.itemView.getParent() == null) {
                mHolders.put(holder.itemView, holder);
                addView(holder.itemView, i);
                dispatchChildAttached(holder);
            } else if (indexOfChild(holder.itemView) != i) {
                detachViewFromParent(holder.itemView);
                attachViewToParent(holder.itemView, i, holder.itemView.getLayoutParams());
            }
        }
    }

    /** Makes the holder's view a child before it is measured, as the real list adds it before measuring it. */
    void addHolderView(ViewHolder holder) {
        if (holder.itemView.getParent() == null) {
            mHolders.put(holder.itemView, holder);
            addView(holder.itemView);
            dispatchChildAttached(holder);
        }
    }

    private void dispatchChildAttached(ViewHolder holder) {
        onChildAttachedToWindow(holder.itemView);
        mAdapter.onViewAttachedToWindow(holder);
        for (int i = mChildAttachListeners.size() - 1; i >= 0; i--) {
            mChildAttachListeners.get(i).onChildViewAttachedToWindow(holder.itemView);
        }
    }

    private void recycleHolder(ViewHolder holder) {
        if (holder.itemView.getParent() == this) {
            mHolders.remove(holder.itemView);
            removeView(holder.itemView);
            onChildDetachedFromWindow(holder.itemView);
            if (mAdapter != null) {
                mAdapter.onViewDetachedFromWindow(holder);
            }
            for (int i = mChildAttachListeners.size() - 1; i >= 0; i--) {
                mChildAttachListeners.get(i).onChildViewDetachedFromWindow(holder.itemView);
            }
        }
        if (mAdapter != null) {
            mAdapter.onViewRecycled(holder);
        }
        holder.mPosition = NO_POSITION;
        holder.mInvalid = true;
        ArrayDeque<ViewHolder> scrap = mRecycledPool.get(holder.mItemViewType);
        if (scrap == null) {
            scrap = new ArrayDeque<>();
            mRecycledPool.put(holder.mItemViewType, scrap);
        }
        if (scrap.size() < MAX_SCRAP) {
            scrap.add(holder);
        }
    }

    private void removeAllHolders() {
        for (ViewHolder holder : new ArrayList<>(mHolders.values())) {
            recycleHolder(holder);
        }
    }

    /** The space the decorations ask around {@code child}. */
    Rect getItemDecorInsets(View child) {
        final Rect insets = new Rect();
        for (ItemDecoration decoration : mItemDecorations) {
            mTmpRect.set(0, 0, 0, 0);
            decoration.getItemOffsets(mTmpRect, child, this, mState);
            insets.left += mTmpRect.left;
            insets.top += mTmpRect.top;
            insets.right += mTmpRect.right;
            insets.bottom += mTmpRect.bottom;
        }
        return insets;
    }

    State getState() {
        return mState;
    }

    private void dataChanged() {
        mDataChanged = true;
        requestLayout();
    }

    // ----- measure and layout

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null || mAdapter == null
                || (MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY)) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        mInLayout = true;
        try {
            mLayout.measure(widthSpec, heightSpec);
        } finally {
            mInLayout = false;
        }
    }

    void setMeasuredDimensionFromLayout(int width, int height) {
        setMeasuredDimension(width, height);
    }

    @Override
    public void requestLayout() {
        // children come and go while the list lays them out: that asks for no new pass
        if (!mInLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    void layoutChildren() {
        if (mLayout == null || mAdapter == null) {
            return;
        }
        mInLayout = true;
        try {
            mLayout.layoutChildren(getWidth(), getHeight());
        } finally {
            mInLayout = false;
        }
        if (mDataChanged) {
            mDataChanged = false;
            if (mItemAnimator != null) {
                mItemAnimator.runPendingAnimations();
            }
            dispatchOnScrolled(0, 0);
        }
        if (mPendingSmoothScroller != null) {
            final SmoothScroller scroller = mPendingSmoothScroller;
            mPendingSmoothScroller = null;
            post(new Runnable() {
                @Override
                public void run() {
                    runSmoothScroller(scroller);
                }
            });
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ----- scrolling

    public void scrollToPosition(int position) {
        stopScrollers();
        if (mLayout != null) {
            mLayout.scrollToPosition(position);
        }
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.smoothScrollToPosition(this, mState, position);
        }
    }

    public void stopScroll() {
        stopScrollers();
    }

    private void stopScrollers() {
        // This stub drops a pending scroller without calling its onStop, and a scroller already
        // posted still runs. The real stopScroll stops the running smooth scroller, which calls
        // onStop.
        mPendingSmoothScroller = null;
        setScrollState(SCROLL_STATE_IDLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    @Override
    public void scrollBy(int dx, int dy) {
        if (mLayout != null && mAdapter != null) {
            final int[] consumed;
            mInLayout = true;
            try {
                consumed = mLayout.scrollBy(dx, dy);
            } finally {
                mInLayout = false;
            }
            if (consumed[0] != 0 || consumed[1] != 0) {
                dispatchOnScrolled(consumed[0], consumed[1]);
            }
        }
    }

    public void onScrolled(int dx, int dy) {
    }

    public void onScrollStateChanged(int state) {
    }

    private void dispatchOnScrolled(int dx, int dy) {
        onScrolled(dx, dy);
        for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
            mScrollListeners.get(i).onScrolled(this, dx, dy);
        }
    }

    private void setScrollState(int state) {
        if (state != mScrollState) {
            mScrollState = state;
            onScrollStateChanged(state);
            for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
                mScrollListeners.get(i).onScrollStateChanged(this, state);
            }
        }
    }

    void startSmoothScroll(SmoothScroller scroller) {
        mPendingSmoothScroller = scroller;
        scroller.mRecyclerView = this;
        scroller.onStart();
        setScrollState(SCROLL_STATE_SETTLING);
        if (!isLayoutRequested() && getWidth() > 0 && getHeight() > 0) {
            mPendingSmoothScroller = null;
            post(new Runnable() {
                @Override
                public void run() {
                    runSmoothScroller(scroller);
                }
            });
        } else {
            requestLayout();
        }
    }

    /** Runs a smooth scroller's steps at once: seek until its target is laid out, then settle on it. */
    private void runSmoothScroller(SmoothScroller scroller) {
        if (scroller.mRecyclerView != this || mLayout == null || mAdapter == null) {
            return;
        }
        final int target = scroller.getTargetPosition();
        final SmoothScroller.Action action = new SmoothScroller.Action();
        int dx = 0;
        int dy = 0;
        // This stub gives up seeking after 20 steps, and each step scrolls at once. The real list
        // keeps seeking for as long as the scroller runs and animates every step.
        for (int step = 0; step < 20 && target >= 0 && target < mAdapter.getItemCount(); step++) {
            action.reset();
            final View targetView = findViewByPosition(target);
            if (targetView != null) {
                scroller.onTargetFound(targetView, mState, action);
                if (action.mChanged) {
                    scrollBy(action.mDx, action.mDy);
                }
                break;
            }
            scroller.onSeekTargetStep(dx, dy, mState, action);
            if (!action.mChanged || (action.mDx == 0 && action.mDy == 0)) {
                break;
            }
            scrollBy(action.mDx, action.mDy);
            dx = action.mDx;
            dy = action.mDy;
        }
        scroller.mRecyclerView = null;
        scroller.onStop();
        if (mPendingSmoothScroller == null) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    // ----- nested types

    public static class State {
    }

    public static abstract class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;
        boolean mInvalid = true;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // A repeated registration is ignored here; the real adapter throws
            // IllegalStateException for an observer that is already registered.
            if (!mObservers.contains(observer)) {
                mObservers.add(observer);
            }
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            // Removing an observer that was never registered does nothing here; the real adapter
            // throws IllegalStateException.
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount, null);
            }
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

    public static abstract class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }
    }

    public static abstract class LayoutManager {
        RecyclerView mRecyclerView;

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public int getPosition(View view) {
            return mRecyclerView == null ? NO_POSITION : mRecyclerView.getChildLayoutPosition(view);
        }

        public void postOnAnimation(Runnable action) {
            if (mRecyclerView != null) {
                mRecyclerView.postOnAnimation(action);
            }
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (mRecyclerView != null) {
                mRecyclerView.startSmoothScroll(smoothScroller);
            }
        }

        public void scrollToPosition(int position) {
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
        }

        /** Measures the list around its children where a measure spec leaves its size open. */
        abstract void measure(int widthSpec, int heightSpec);

        /** Lays out the children that fill {@code width} x {@code height}. */
        abstract void layoutChildren(int width, int height);

        /** Scrolls the content by dx, dy; returns what it could scroll. */
        abstract int[] scrollBy(int dx, int dy);

        /** Keeps the anchor on its item when {@code count} items are inserted (or removed, if negative) at {@code start}. */
        abstract void offsetAnchor(int start, int count);
    }

    public static abstract class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static abstract class ItemAnimator {
        private long mAddDuration = 120;
        private long mRemoveDuration = 120;
        private long mMoveDuration = 250;
        private long mChangeDuration = 250;

        public void setAddDuration(long addDuration) {
            mAddDuration = addDuration;
        }

        public void setRemoveDuration(long removeDuration) {
            mRemoveDuration = removeDuration;
        }

        public void setMoveDuration(long moveDuration) {
            mMoveDuration = moveDuration;
        }

        public void setChangeDuration(long changeDuration) {
            mChangeDuration = changeDuration;
        }

        public abstract void runPendingAnimations();
    }

    public static abstract class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    public static abstract class SmoothScroller {
        private int mTargetPosition = NO_POSITION;
        RecyclerView mRecyclerView;

        public void setTargetPosition(int targetPosition) {
            mTargetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return mTargetPosition;
        }

        protected abstract void onStart();

        protected abstract void onStop();

        protected abstract void onSeekTargetStep(int dx, int dy, State state, Action action);

        protected abstract void onTargetFound(View targetView, State state, Action action);

        public static class Action {
            int mDx;
            int mDy;
            boolean mChanged;

            void reset() {
                mDx = 0;
                mDy = 0;
                mChanged = false;
            }

            /**
             * This stub ignores the duration and the interpolator; the real Action keeps both, and
             * the list animates the scroll over that duration with that interpolator.
             */
            public void update(int dx, int dy, int duration, Interpolator interpolator) {
                mDx = dx;
                mDy = dy;
                mChanged = true;
            }
        }
    }
}
