/*
 * A list whose height follows its item count, clamped to at most maxRow rows. resize turns the
 * count into rows and writes the resulting height straight into the layout params. Heights use the
 * declared layout_height as one item's height, plus the gap between rows and any positive offset.
 */
package com.cisco.sfp.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.cisco.sfp.common.Utils;

public class VClampListView extends SimpleListView {

    protected int maxRow = 4;
    protected final int itemHeight;
    protected final int itemGap;

    public VClampListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray styleAttr = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.layout_height });
        // The declared layout_height is taken as the height of one row, or 0 if absent.
        itemHeight = styleAttr.getDimensionPixelSize(0, 0);
        styleAttr.recycle();
        itemGap = gap;
    }

    protected void resize(int itemCount) {
        final int row = itemCountToRow(itemCount);
        // Needs layout params to be present, which means the view is already inside a parent.
        getLayoutParams().height = computeHeight(row);
        postInvalidate();
    }

    protected int itemCountToRow(int itemCount) {
        // For example, 7 items give 4 rows and a negative count gives 0.
        return Utils.clamp(itemCount, 0, maxRow);
    }

    protected int computeHeight(int row) {
        int height = 0;
        if(row > 0) {
            if(row == 1) {
                height = itemHeight + Math.max(offset, 0);
            } else {
                // With itemHeight 100, gap 10, offset 20 and 3 rows, the height is 300 + 20 + 20 =
                // 340; a negative offset adds nothing.
                height = itemHeight * row + (row - 1) * itemGap + Math.max(offset, 0);
            }
        }
        return height;
    }
}
