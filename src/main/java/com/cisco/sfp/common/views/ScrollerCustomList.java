/*
 * CustomList whose scrolling and animation settings all go to its own FloatScroller. init passes
 * the presenter and that scroller to CustomList.init. The position, duration and interpolator
 * methods then write to or read from the scroller instead of the list.
 */
package com.cisco.sfp.common.views;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import com.cisco.sfp.common.LinkedScroller;
import com.cisco.sfp.common.animator.FloatScroller;

public class ScrollerCustomList extends CustomList implements LinkedScroller {
    /**
     * Created with the instance and public, so callers can reach the scroller directly.
     */
    public final FloatScroller scroller=new FloatScroller("ScrollerCustomList");

    public ScrollerCustomList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Presenter adapter) {
         super.init(adapter,scroller);
    }


    @Override
    public void smoothScrollToPosition(int position) {
        scroller.smoothScrollToPosition(position);
    }

    @Override
    public void scrollToPosition(int position) {
        // Unlike smoothScrollToPosition, the jump is followed by notifyChange(false).
        scroller.scrollToPosition( position);
        notifyChange(false);
    }


    @Override
    public void setAnimationDuration(int duration) {
        scroller.setAnimationDuration(duration);
    }

    @Override
    public void setAnimationInterpolator(Interpolator interpolator) {
        scroller.setAnimationInterpolator(interpolator);
    }

    @Override
    public int getAnimationDuration() {
        return scroller.getAnimationDuration();
    }

    @Override
    public Interpolator getAnimationInterpolator() {
        return scroller.getAnimationInterpolator();
    }
}
