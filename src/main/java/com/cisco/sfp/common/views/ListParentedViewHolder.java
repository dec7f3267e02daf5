/*
 * Leanback presenter view holder that links an item view to the SimpleListView that contains it.
 * addListener registers the view with the list if the view is a ChangeListener. When fade is set,
 * it also registers a handler that sets the view's alpha from how much of the view stays inside
 * its own bounds after shifting by its top plus the list's offset. removeListener undoes the same
 * registrations under the same conditions, so the two calls should be paired.
 */
package com.cisco.sfp.common.views;

import android.graphics.Rect;
import android.support.v17.leanback.widget.Presenter;
import android.view.View;

import com.cisco.sfp.common.ChangeListener;

public class ListParentedViewHolder extends Presenter.ViewHolder {
    private final static boolean DEBUG = false;
    private final static String  TAG   = "ListParentedViewHolder";
    final SimpleListView list;
    private ChangeListener mFadeHandler = new ChangeListener() {
        @Override
        public void onChange() {
            int mScrollY = view.getTop();

            mScrollY += list.offset;
            int mScrollX = view.getLeft();

            Rect shifted = new Rect(-mScrollX, -mScrollY, view.getWidth() - mScrollX, view.getHeight() - mScrollY);
            Rect visibleCurrent = new Rect(shifted);
            // getDrawingRect overwrites the copy with the view's own scroll-based bounds, so both
            // rects have the view's height and maxAllowedHeight is that height.
            view.getDrawingRect(visibleCurrent);

            float maxAllowedHeight = Math.min(visibleCurrent.height(), shifted.height());

            // Example: height 100, no scroll, top plus offset 40. Shifted spans -40..60 and the
            // drawing rect spans 0..100, so the intersection is 60 tall and alpha is 0.6 squared,
            // 0.36. With no overlap the alpha is left unchanged.
            if (visibleCurrent.intersect(shifted)) {
                // alpha falls off with the square of the visible fraction
                float currentVisibility = (float) Math.pow(visibleCurrent.height() / maxAllowedHeight, 2);
                view.setAlpha(currentVisibility);
            }

        }
    };
    final boolean fade;

    public ListParentedViewHolder(View view, SimpleListView list, boolean fade) {
        super(view);
        this.list = list;
        this.fade = fade;
    }

    public ListParentedViewHolder(View view, SimpleListView simpleListView) {
        this(view, simpleListView, false);
    }

    public void addListener() {
        if (this.view instanceof ChangeListener)
            this.list.addChangeListener((ChangeListener) view);
        if (fade)
            this.list.addChangeListener(mFadeHandler);

    }

    public void removeListener() {
        if (this.view instanceof ChangeListener)
            this.list.removeChangeListener((ChangeListener) view);
        if (fade)
            this.list.removeChangeListener(mFadeHandler);
    }

}
