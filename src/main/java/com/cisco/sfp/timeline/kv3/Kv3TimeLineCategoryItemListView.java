/*
 * Vertical list of timeline items (Kv3UxItem) that renders each row with a Kv3TimeLineCategoryView
 * and is set up from a Kv3TimeLineConfig. init hands the branding, model and vertical animator to
 * the base highlight list and registers the view as an observer of the config's controller. Each
 * bound row gets the config's horizontal animator as its master, which is removed again on unbind.
 * Scrolling to a row past the third is skipped.
 */
package com.cisco.sfp.timeline.kv3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemListView;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineBranding;
import com.cisco.sfp.timeline.kv3.control.Kv3TimeLineEvent;
import com.cisco.sfp.timeline.kv3.model.Kv3UxItem;

public class Kv3TimeLineCategoryItemListView extends Kv2HighlightItemListView<Kv3UxItem, Kv3TimeLineEvent> implements Observer<Kv3TimeLineEvent> {

    /**
     * Read on every bind and unbind to reach the shared x animator, so rows can be bound only
     * after init has stored it.
     */
    private Kv3TimeLineConfig config;

    public Kv3TimeLineCategoryItemListView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    /**
     * Init the list, register to the controller
     *
     * @param config {@link Kv3TimeLineConfig}
     */
    public void init(Kv3TimeLineConfig config) {
        super.init(new ItemPresenter(config.branding), config.model, config.yAnimator);
        config.controller.registerObserver(this);
        this.config = config;
    }

    /**
     * Rows 0 to 2 may scroll; for example, selectedRow 3 leaves the list where it is. A null row
     * fails when it is unboxed.
     */
    protected boolean isScrollAllowed(Integer selectedRow) {
        return selectedRow <= 2;
    }

    @Override
    protected void scrollToColumn(View view, Integer selectedRow, boolean offsetUnit, Kv3TimeLineEvent cause) {
        if (isScrollAllowed(selectedRow)) {
            super.scrollToColumn(view, selectedRow, offsetUnit, cause);
        }
    }

    /**
     * Item presenter
     */
    class ItemPresenter extends AdvancedPresenter<Kv3UxItem, Kv2TimeLineBranding, ItemViewHolder<Kv2TimeLineBranding, Kv3UxItem>> {
        protected ItemPresenter(Kv2TimeLineBranding branding) {
            super(branding, R.layout.kv3_timeline_category_view, Mode.Direct);
        }

        @Override
        protected MyItemViewHolder buildViewHolder(View view, ViewGroup parent) {
            return new MyItemViewHolder(branding, view);
        }
    }

    /**
     * View holder class to hold some logic of views
     */
    protected class MyItemViewHolder extends ItemViewHolder<Kv2TimeLineBranding, Kv3UxItem> {
        public MyItemViewHolder(Kv2TimeLineBranding branding, View view) {
            super(branding, view);

        }

        /**
         * Overrides the base effect with nothing, so effect and color leave the row unchanged.
         */
        @Override
        public void applyEffect(float effect, int color) {
        }

        @Override
        public void bind(Binder binder, Kv3UxItem value) {
            super.bind(binder, value);
            // add an x animator master
            ((Kv3TimeLineCategoryView) view).setXAnimatorMaster(config.xAnimator);
        }

        /**
         * Mirrors bind by removing the same config.xAnimator that was added there.
         */
        @Override
        public void unbind(Binder binder) {
            super.unbind(binder);
            // remove the x animator master
            ((Kv3TimeLineCategoryView) view).removeXAnimatorMaster(config.xAnimator);
        }

    }

}
