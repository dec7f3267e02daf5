/*
 * A vertical list of timeline rows, each inflated from kv3_timeline_item_view as a
 * Kv3TimeLineItemView. init hands the presenter, model and y scroller to the base list and
 * subscribes to the controller. Bound rows are attached to the config's shared x value and
 * detached on unbind. applyEffect shifts a row's asset list vertically by up to one item height.
 */
package com.cisco.sfp.timeline.kv3;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemListView;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineBranding;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.timeline.kv3.control.Kv3TimeLineEvent;
import com.cisco.sfp.timeline.kv3.model.Kv3UxItem;

public class Kv3TimeLineHighlightItemListView extends Kv2HighlightItemListView<Kv3UxItem, Kv3TimeLineEvent> implements Observer<Kv3TimeLineEvent>
{
    private final int itemHeight;
    private Kv3TimeLineConfig config;

    public Kv3TimeLineHighlightItemListView(Context context, AttributeSet attrs)
    {
        super(context, attrs, false);

        // The layout_height attribute from XML, in pixels, sets the size of the vertical shift. It
        // defaults to 0 when not set, which turns the shift off.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.layout_height });
        itemHeight = typedArray.getDimensionPixelSize(0, 0);

    }

    public void init(Kv3TimeLineConfig config)
    {
        super.init(new ItemPresenter(config.branding), config.model, config.yAnimator);
        config.controller.registerObserver(this);
        this.config = config;
    }

    class ItemPresenter extends AdvancedPresenter<Kv2UxItem, Kv2TimeLineBranding, Kv2HighlightItemListView<Kv3UxItem, Kv3TimeLineEvent>.ItemViewHolder<Kv2TimeLineBranding, Kv2UxItem>>
    {
        protected ItemPresenter(Kv2TimeLineBranding branding)
        {
            super(branding, R.layout.kv3_timeline_item_view, Mode.Direct);
        }

        @Override
        protected MyItemViewHolder buildViewHolder(View v, ViewGroup parent)
        {
            return new MyItemViewHolder(branding, v);
        }
    }

    protected class MyItemViewHolder extends Kv2HighlightItemListView<Kv3UxItem, Kv3TimeLineEvent>.ItemViewHolder<Kv2TimeLineBranding, Kv2UxItem>
    {
        public MyItemViewHolder(Kv2TimeLineBranding branding, View v)
        {
            super(branding, v);
        }

        /**
         * Reads config, so init must have run before any row is bound.
         */
        @Override
        public void bind(Binder binder, Kv2UxItem item)
        {
            super.bind(binder, item);
            ((Kv3TimeLineItemView) view).setXAnimatorSlave(Kv3TimeLineHighlightItemListView.this.config.xAnimator);
        }

        @Override
        public void unbind(Binder binder)
        {
            super.unbind(binder);
            ((Kv3TimeLineItemView) view).setXAnimatorSlave(null);
        }

        /**
         * Example: delta 1, offset 0.25 and itemHeight 200 give 0.75 and a shift of 150. Delta 3
         * clamps to 1, giving a shift of 200.
         */
        @Override
        public void applyEffect(float offset, int delta)
        {
            float alpha = Utils.clamp(delta - offset, -1.0F, 1.0F);
            ((Kv3TimeLineItemView) view).translateY(alpha * itemHeight);
        }
    }

}
