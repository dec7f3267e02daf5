/*
 * A vertical list of category rows that inflates each row from the kv3_timeline_category_more_view
 * layout, accepts any scroll request and leaves rows in place whatever offset the list reports.
 * init passes the presenter, the shared model and the y scroller to the base list, and subscribes
 * this view to the controller's events.
 */
package com.cisco.sfp.timeline.kv3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemListView;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineBranding;
import com.cisco.sfp.timeline.kv3.control.Kv3TimeLineEvent;
import com.cisco.sfp.timeline.kv3.model.Kv3UxItem;

public class Kv3TimeLineCategoryMoreItemListView extends Kv3TimeLineCategoryItemListView
{
    private Kv3TimeLineConfig config;

    public Kv3TimeLineCategoryMoreItemListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Must run before the list is used, because it gives the base list its presenter, model and y
     * scroller. The config is stored only after observer registration.
     */
    @Override
    public void init(Kv3TimeLineConfig config)
    {
        super.init(new ItemPresenter(config.branding), config.model, config.yAnimator);
        config.controller.registerObserver(this);
        this.config = config;
    }

    /**
     * Returns true for every focus value, null included, so no scroll request is refused.
     */
    @Override
    protected boolean isScrollAllowed(Integer newFocus)
    {
        return true;
    }

    class ItemPresenter extends AdvancedPresenter<Kv3UxItem, Kv2TimeLineBranding, Kv2HighlightItemListView<Kv3UxItem, Kv3TimeLineEvent>.ItemViewHolder<Kv2TimeLineBranding, Kv3UxItem>>
    {
        protected ItemPresenter(Kv2TimeLineBranding branding)
        {
            super(branding, R.layout.kv3_timeline_category_more_view, Mode.Direct);
        }

        @Override
        protected MyItemViewHolder buildViewHolder(View v, ViewGroup parent)
        {
            return new MyItemViewHolder(branding, v);
        }
    }

    protected class MyItemViewHolder extends Kv2HighlightItemListView<Kv3UxItem, Kv3TimeLineEvent>.ItemViewHolder<Kv2TimeLineBranding, Kv3UxItem>
    {
        public MyItemViewHolder(Kv2TimeLineBranding branding, View v)
        {
            super(branding, v);
        }

        /**
         * Left empty so rows keep their place whatever offset and delta the list reports.
         */
        @Override
        public void applyEffect(float v, int delta)
        {
        }
    }
}
