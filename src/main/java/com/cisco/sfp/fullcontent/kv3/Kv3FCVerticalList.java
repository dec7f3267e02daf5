/*
 * Vertical list of Kv2UiLine results whose item views fade by how far the scroll position is from
 * each item's own index. init takes the model, branding and shared yAnimator from a
 * Kv2FullContentConfig and passes them to the base list. The base list gets a presenter that
 * inflates the full-content highlight layout into MyItemViewHolder instances. The list then
 * registers itself as an observer on the config's controller.
 */
package com.cisco.sfp.fullcontent.kv3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemListView;
import com.cisco.sfp.common.kv3.Kv3HighlightItemView;
import com.cisco.sfp.common.kv3.Kv3VerticalList;
import com.cisco.sfp.fullcontent.kv2.Kv2FullContentConfig;
import com.cisco.sfp.fullcontent.kv2.uimodel.api.Kv2UiLine;
import com.cisco.sfp.fullcontent.kv2.uimodel.api.Kv2UiModel;

public class Kv3FCVerticalList extends Kv3VerticalList<Kv2UiLine> {

    /**
     * Package-private, and only assigned in init.
     */
    Kv2UiModel model;

    public Kv3FCVerticalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The model is stored before the base init, because the results handed to it come from that
     * model.
     */
    public void init(Kv2FullContentConfig config) {
        model = config.model;
        super.init(new ItemPresenter(config.branding), model.getResults(), config.yAnimator);
        config.controller.registerObserver(this);
    }

    class MyItemViewHolder extends Kv2HighlightItemListView<Kv2UiLine, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UiLine> {
        public MyItemViewHolder(Kv2Branding branding, View rootView) {
            super(branding, rootView);
        }

        @Override
        public void applyEffect(float p, int ip) {
            // Distance from index ip is doubled before clamping, so for p = 2.25 and ip = 2 the
            // clamp argument is 0.5. The cast assumes the inflated view is a Kv3HighlightItemView;
            // any other view type throws ClassCastException.
            float strength = 1f - Utils.clamp(Math.abs(p - ip) * 2f);
            ((Kv3HighlightItemView) view).setStrength(strength);
        }
    }

    class ItemPresenter extends AdvancedPresenter<Kv2UiLine, Kv2Branding, Kv2HighlightItemListView<Kv2UiLine, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UiLine>> {
        protected ItemPresenter(Kv2Branding branding) {
            // Each holder is built from the kv3_highlight_item_fullcontent_view layout in Direct
            // mode.
            super(branding, R.layout.kv3_highlight_item_fullcontent_view, Mode.Direct);
        }

        @Override
        protected Kv2HighlightItemListView<Kv2UiLine, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UiLine> buildViewHolder(
                View view, ViewGroup parent) {
            // Every holder shares the presenter's branding.
            return new MyItemViewHolder(branding, view);
        }
    }

}
