/*
 * Vertical list of highlight rows that reacts only to list-of-list controller events and spaces
 * its rows with its own decoration. The first row is pushed down by the yReference attribute, the
 * last row gets a large bottom margin, and every other row is followed by the gap passed in.
 */
package com.cisco.sfp.common.kv3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.control2.ControllerEvent;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemListView;
import com.cisco.sfp.common.views.SimpleLinearLayoutManager;

public class Kv3VerticalList<I extends Kv2UxItem>
        extends Kv2HighlightItemListView<I, ListOfListEvent>
        implements Observer {

    protected final float yReference;

    public Kv3VerticalList(Context context, AttributeSet attrs) {
        super(context, attrs, false);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Kv3VerticalList, 0,0);
        // yReference comes from the layout's styled attributes and defaults to 0 when unset; the
        // TypedArray is recycled right after it is read.
        yReference = a.getDimension(R.styleable.Kv3VerticalList_yReference, 0f);
        a.recycle();

        ((SimpleLinearLayoutManager)mLinearLayoutManager).setExtraLayoutSpace(540);
    }

    @Override
    public void onAnimationUpdate(FloatValue animation, float value) {
    }

    /**
     * Other event types are ignored rather than cast.
     */
    @Override
    public void onStateChanged(ControllerEvent event) {
        if (event instanceof ListOfListEvent) {
            super.onStateChanged((ListOfListEvent)event);
        }
    }

    class BaseItemDecoration extends RecyclerView.ItemDecoration {

        private final int gap;

        BaseItemDecoration(int gap) {
            this.gap = gap;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            getItemOffsetsVertical(outRect, view);
        }

        private void getItemOffsetsVertical(Rect outRect, View view) {
            // Example with gap 20 and yReference 100: row 0 gets top +100 and bottom +20, a middle
            // row gets bottom +20, and the last row gets bottom +1080. A one-item list takes the
            // first branch, so it gets no 1080 margin. yReference is truncated to int.
            int position = getChildAdapterPosition(view);
            if (position == 0) {
                outRect.set(outRect.left, (int) (outRect.top + yReference), outRect.right, outRect.bottom + gap);		/* Top gap */
            } else if (position >= getAdapter().getItemCount() - 1) {
                outRect.set(outRect.left, outRect.top, outRect.right, outRect.bottom + 1080);
            } else {
                outRect.set(outRect.left, outRect.top, outRect.right, outRect.bottom + gap);		/* Item gap */
            }
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration(int gap) {
        return new BaseItemDecoration(gap);
    }
}
