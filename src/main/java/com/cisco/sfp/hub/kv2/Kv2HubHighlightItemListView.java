/*
 * Lists hub UX items, each drawn with the highlight item layout, and observes hub controller
 * events. init must be called after inflation. It passes the presenter, the model and the config's
 * shared vertical scroller to the base list, then registers this view with the controller.
 */
package com.cisco.sfp.hub.kv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemListView;
import com.cisco.sfp.hub.kv2.control.Kv2HubEvent;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxItem;

public class Kv2HubHighlightItemListView extends Kv2HighlightItemListView<Kv2UxItem, Kv2HubEvent> implements Observer<Kv2HubEvent> {

    public Kv2HubHighlightItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Kv2HubConfig config) {
        super.init(new ItemPresenter(config.branding), config.model, config.yAnimator);
        config.controller.registerObserver(this);
    }

    class ItemPresenter extends AdvancedPresenter<Kv2UxItem, Kv2HubBranding, ItemViewHolder<Kv2HubBranding, Kv2UxItem>> {

        protected ItemPresenter(Kv2HubBranding branding) {
            super(branding, R.layout.kv2_highlight_item_view, Mode.Direct);
        }

        @Override
        protected ItemViewHolder<Kv2HubBranding, Kv2UxItem> buildViewHolder(View view, ViewGroup parent) {
            // Each holder gets the branding that was captured when the presenter was built.
            return new ItemViewHolder<Kv2HubBranding, Kv2UxItem>(branding, view);
        }

    }

}
