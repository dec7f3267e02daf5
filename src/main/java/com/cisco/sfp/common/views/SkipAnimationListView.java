/*
 * A list that animates a smooth scroll only when the info attached to the target item differs from
 * the info of the last item scrolled to; otherwise it jumps there with
 * instantSmoothScrollToPosition. Subclasses supply that info through getInfo, and both scroll
 * methods record it in lastSelected.
 */
package com.cisco.sfp.common.views;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.Log;

import java.util.Arrays;

public abstract class SkipAnimationListView<I, T> extends SimpleListView {

    private static final String TAG = "SkipAnimationListView";
    private T[] lastSelected;

    public SkipAnimationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        final T[] relatedInfo = getRelatedInfo(position);
        // deepEquals compares element by element, and two nulls are equal, so while oa is null
        // every smooth scroll after the first is instant.
        if(!Arrays.deepEquals(relatedInfo, lastSelected)) {
            lastSelected = relatedInfo;
            super.smoothScrollToPosition(position);
        }
        else {
            Log.v(TAG, "the info is the same -> no animation.");
            super.instantSmoothScrollToPosition(position);
        }
    }

    private T[] getRelatedInfo(final int position) {
        // With no backing list the info is null.
        return oa != null ? getInfo((I) oa.get(position)) : null;
    }


    @Override
    public void scrollToPosition(int position) {
        // Recording the info here means a later smooth scroll to an item with the same info skips
        // the animation.
        lastSelected = getRelatedInfo(position);
        super.scrollToPosition(position);
    }

    /**
     * return the info related to the given item.
     * @param position the item of the list
     * @return the related info
     */
    protected abstract T[] getInfo(final I position);
}
