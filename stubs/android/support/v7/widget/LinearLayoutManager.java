/*
 * Stand-in for recyclerview-v7's android.support.v7.widget.LinearLayoutManager: lays the visible items of a
 * RecyclerView one after the other along its orientation (reversed for reverseLayout, and for right-to-left
 * horizontal lists), from an anchor item that scrolling and scrollToPosition move.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private static final int INVALID_OFFSET = Integer.MIN_VALUE;
    /** How far an open measure spec lets a list grow along its orientation. */
    private static final int MEASURE_LIMIT = 4096;

    private final int mOrientation;
    private final boolean mReverseLayout;
    /** The item laid out first, and where its start lies from the list's start edge. */
    private int mAnchorPosition;
    private int mAnchorOffset;
    private int mPendingPosition = RecyclerView.NO_POSITION;
    private int mPendingOffset = INVALID_OFFSET;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public boolean getReverseLayout() {
        return mReverseLayout;
    }

    protected boolean isLayoutRTL() {
        return mRecyclerView != null && mRecyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // Always 0 in this stub; the real method returns the list's total space while a smooth
        // scroll has a target position, so items beyond the edge are laid out ahead of time.
        return 0;
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingPosition = position;
        mPendingOffset = INVALID_OFFSET;
        requestLayout();
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        mPendingPosition = position;
        mPendingOffset = offset;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // This stub jumps at once through scrollToPosition. The real method builds a
        // LinearSmoothScroller for the position and hands it to startSmoothScroll, so here no
        // SmoothScroller callbacks run and the scroll state never changes to settling.
        scrollToPosition(position);
    }

    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        final int direction = (targetPosition < getPosition(getChildAt(0))) != isReversed() ? -1 : 1;
        return mOrientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    private void requestLayout() {
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    private boolean isReversed() {
        return mReverseLayout != (mOrientation == HORIZONTAL && isLayoutRTL());
    }

    // ----- layout along the orientation; "start" is the edge the first item sits at

    private int paddingStart(RecyclerView rv) {
        return mOrientation == HORIZONTAL ? rv.getPaddingLeft() : rv.getPaddingTop();
    }

    private int extent(RecyclerView rv, int width, int height) {
        return mOrientation == HORIZONTAL
                ? width - rv.getPaddingLeft() - rv.getPaddingRight()
                : height - rv.getPaddingTop() - rv.getPaddingBottom();
    }

    /** A laid out item: its holder, decorations and size along the orientation, and its start from the start edge. */
    private static class Item {
        RecyclerView.ViewHolder holder;
        Rect insets;
        int size;
        int start;
    }

    private Item measureItem(RecyclerView rv, int position, Map<Integer, RecyclerView.ViewHolder> attached,
                             int widthSpec, int heightSpec) {
        final Item item = new Item();
        item.holder = rv.obtainHolder(position, attached);
        final View child = item.holder.itemView;
        if (child.getLayoutParams() == null) {
            child.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        rv.addHolderView(item.holder);
        item.insets = rv.getItemDecorInsets(child);
        final ViewGroup.MarginLayoutParams lp = marginParams(child);
        final int horizontalUsed = rv.getPaddingLeft() + rv.getPaddingRight() + item.insets.left + item.insets.right
                + lp.leftMargin + lp.rightMargin;
        final int verticalUsed = rv.getPaddingTop() + rv.getPaddingBottom() + item.insets.top + item.insets.bottom
                + lp.topMargin + lp.bottomMargin;
        child.measure(childSpec(widthSpec, horizontalUsed, lp.width, mOrientation == HORIZONTAL),
                childSpec(heightSpec, verticalUsed, lp.height, mOrientation == VERTICAL));
        item.size = mOrientation == HORIZONTAL
                ? child.getMeasuredWidth() + item.insets.left + item.insets.right + lp.leftMargin + lp.rightMargin
                : child.getMeasuredHeight() + item.insets.top + item.insets.bottom + lp.topMargin + lp.bottomMargin;
        return item;
    }

    private static ViewGroup.MarginLayoutParams marginParams(View child) {
        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : new ViewGroup.MarginLayoutParams(lp);
    }

    /** The measure spec of a child: along the scrolling axis an item may take what it wants. */
    private static int childSpec(int parentSpec, int used, int childDimension, boolean scrolling) {
        final int size = Math.max(0, View.MeasureSpec.getSize(parentSpec) - used);
        final int mode = View.MeasureSpec.getMode(parentSpec);
        if (childDimension >= 0) {
            return View.MeasureSpec.makeMeasureSpec(childDimension, View.MeasureSpec.EXACTLY);
        }
        if (scrolling) {
            return childDimension == ViewGroup.LayoutParams.MATCH_PARENT && mode != View.MeasureSpec.UNSPECIFIED
                    ? View.MeasureSpec.makeMeasureSpec(size, mode)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        return childDimension == ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.makeMeasureSpec(size, mode)
                : View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
    }

    @Override
    void measure(int widthSpec, int heightSpec) {
        final RecyclerView rv = mRecyclerView;
        final int width = openSize(widthSpec, mOrientation == HORIZONTAL);
        final int height = openSize(heightSpec, mOrientation == VERTICAL);
        final List<Item> items = fill(rv, width, height, View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.getMode(widthSpec)),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.getMode(heightSpec)));
        int along = 0;
        int across = 0;
        for (Item item : items) {
            along = Math.max(along, item.start + item.size);
            final View child = item.holder.itemView;
            final ViewGroup.MarginLayoutParams lp = marginParams(child);
            across = Math.max(across, mOrientation == HORIZONTAL
                    ? child.getMeasuredHeight() + item.insets.top + item.insets.bottom + lp.topMargin + lp.bottomMargin
                    : child.getMeasuredWidth() + item.insets.left + item.insets.right + lp.leftMargin + lp.rightMargin);
        }
        final int contentWidth = (mOrientation == HORIZONTAL ? along : across) + rv.getPaddingLeft() + rv.getPaddingRight();
        final int contentHeight = (mOrientation == HORIZONTAL ? across : along) + rv.getPaddingTop() + rv.getPaddingBottom();
        rv.setMeasuredDimensionFromLayout(View.resolveSize(contentWidth, widthSpec), View.resolveSize(contentHeight, heightSpec));
    }

    private static int openSize(int spec, boolean scrolling) {
        final int mode = View.MeasureSpec.getMode(spec);
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            // With an unspecified spec along the scrolling axis, this stub fills only 4096 pixels
            // of items, so the measured length stops there; the real LinearLayoutManager lays out
            // every item when that axis is unspecified.
            return scrolling ? MEASURE_LIMIT : 0;
        }
        return View.MeasureSpec.getSize(spec);
    }

    @Override
    void layoutChildren(int width, int height) {
        final RecyclerView rv = mRecyclerView;
        final List<Item> items = fill(rv, width, height, View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        final int extent = extent(rv, width, height);
        final int padStart = paddingStart(rv);
        final boolean reversed = isReversed();
        for (Item item : items) {
            final View child = item.holder.itemView;
            final ViewGroup.MarginLayoutParams lp = marginParams(child);
            final int start = padStart + (reversed ? extent - item.start - item.size : item.start);
            final int left;
            final int top;
            if (mOrientation == HORIZONTAL) {
                left = start + item.insets.left + lp.leftMargin;
                top = rv.getPaddingTop() + item.insets.top + lp.topMargin;
            } else {
                left = rv.getPaddingLeft() + item.insets.left + lp.leftMargin;
                top = start + item.insets.top + lp.topMargin;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /** Binds and measures the items that fill the list from the anchor, makes them the children, and returns them. */
    private List<Item> fill(RecyclerView rv, int width, int height, int widthSpec, int heightSpec) {
        final Map<Integer, RecyclerView.ViewHolder> attached = rv.takeAttachedHolders();
        final int count = rv.getAdapter().getItemCount();
        final List<Item> items = new ArrayList<>();
        if (count == 0) {
            rv.attachHolders(new ArrayList<RecyclerView.ViewHolder>(), attached);
            return items;
        }
        final int extent = extent(rv, width, height);
        final int extra = getExtraLayoutSpace(rv.getState());
        boolean alignEnd = false;
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            mAnchorPosition = mPendingPosition;
            mAnchorOffset = mPendingOffset == INVALID_OFFSET ? 0 : mPendingOffset;
            if (mPendingOffset == INVALID_OFFSET) {
                // as the real one: an item in view stays where it is, one beyond the end comes in at the end
                final Item shown = findItem(rv, mPendingPosition, attached);
                if (shown != null && shown.start >= 0 && shown.start + shown.size <= extent) {
                    mAnchorOffset = shown.start;
                } else if (shown != null ? shown.start > 0 : !attached.isEmpty() && mPendingPosition > lowest(attached)) {
                    alignEnd = true;
                }
            }
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        mAnchorPosition = Math.max(0, Math.min(mAnchorPosition, count - 1));

        final Item anchor = measureItem(rv, mAnchorPosition, attached, widthSpec, heightSpec);
        anchor.start = alignEnd ? extent - anchor.size : mAnchorOffset;
        items.add(anchor);
        int edge = anchor.start;
        for (int position = mAnchorPosition - 1; position >= 0 && edge > -extra; position--) {
            final Item item = measureItem(rv, position, attached, widthSpec, heightSpec);
            edge -= item.size;
            item.start = edge;
            items.add(0, item);
        }
        // as the real one: no gap before the first item
        final int gap = items.get(0).holder.mPosition == 0 ? items.get(0).start : 0;
        for (int i = 0; gap > 0 && i < items.size(); i++) {
            items.get(i).start -= gap;
        }
        edge = anchor.start + anchor.size;
        for (int position = mAnchorPosition + 1; position < count && edge < extent + extra; position++) {
            final Item item = measureItem(rv, position, attached, widthSpec, heightSpec);
            item.start = edge;
            edge += item.size;
            items.add(item);
        }
        // the first item still in view becomes the anchor
        for (Item item : items) {
            if (item.start + item.size > 0 || item == items.get(items.size() - 1)) {
                mAnchorPosition = item.holder.mPosition;
                mAnchorOffset = item.start;
                break;
            }
        }
        final List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        for (Item item : items) {
            holders.add(item.holder);
        }
        rv.attachHolders(holders, attached);
        return items;
    }

    private static int lowest(Map<Integer, RecyclerView.ViewHolder> attached) {
        int lowest = Integer.MAX_VALUE;
        for (Integer position : attached.keySet()) {
            lowest = Math.min(lowest, position);
        }
        return lowest;
    }

    /** Where the attached item of {@code position} lies now, if it is attached. */
    private Item findItem(RecyclerView rv, int position, Map<Integer, RecyclerView.ViewHolder> attached) {
        final RecyclerView.ViewHolder holder = attached.get(position);
        return holder == null || holder.mInvalid ? null : locate(rv, holder.itemView);
    }

    /** Where a laid out child lies now, from the start edge. */
    private Item locate(RecyclerView rv, View child) {
        final Rect insets = rv.getItemDecorInsets(child);
        final ViewGroup.MarginLayoutParams lp = marginParams(child);
        final Item item = new Item();
        if (mOrientation == HORIZONTAL) {
            item.size = child.getWidth() + insets.left + insets.right + lp.leftMargin + lp.rightMargin;
            item.start = child.getLeft() - lp.leftMargin - insets.left - rv.getPaddingLeft();
        } else {
            item.size = child.getHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            item.start = child.getTop() - lp.topMargin - insets.top - rv.getPaddingTop();
        }
        if (isReversed()) {
            item.start = extent(rv, rv.getWidth(), rv.getHeight()) - item.start - item.size;
        }
        return item;
    }

    @Override
    int[] scrollBy(int dx, int dy) {
        final RecyclerView rv = mRecyclerView;
        final int delta = mOrientation == HORIZONTAL ? dx : dy;
        if (delta == 0 || rv.getChildCount() == 0) {
            return new int[]{0, 0};
        }
        // dx, dy are in screen terms: content moves by -delta
        final int along = isReversed() ? -delta : delta;
        int scrolled = along;
        final int extent = extent(rv, rv.getWidth(), rv.getHeight());
        final View first = rv.getChildAt(0);
        final View last = rv.getChildAt(rv.getChildCount() - 1);
        // no scrolling past the first item's start or the last item's end
        if (along < 0 && rv.getChildLayoutPosition(first) == 0) {
            scrolled = Math.max(along, Math.min(0, locate(rv, first).start));
        } else if (along > 0 && rv.getChildLayoutPosition(last) == rv.getAdapter().getItemCount() - 1) {
            final Item end = locate(rv, last);
            scrolled = Math.min(along, Math.max(0, end.start + end.size - extent));
        }
        mAnchorOffset -= scrolled;
        layoutChildren(rv.getWidth(), rv.getHeight());
        final int consumed = isReversed() ? -scrolled : scrolled;
        return mOrientation == HORIZONTAL ? new int[]{consumed, 0} : new int[]{0, consumed};
    }

    @Override
    void offsetAnchor(int start, int count) {
        if (count > 0 ? start <= mAnchorPosition : start + -count <= mAnchorPosition) {
            mAnchorPosition += count;
        } else if (count < 0 && start <= mAnchorPosition) {
            mAnchorPosition = start;
        }
    }
}
