/*
 * Presents label assets as a message, using the kv2_filter_message_focus_renderer layout. It takes
 * the same data type as Kv2LabelAssetPresenter but a different layout and holder.
 */
package com.cisco.sfp.hub.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.hub.kv2.Kv2HubBranding;
import com.cisco.sfp.hub.kv2.model.api.Kv2LabelAsset;

public class Kv2MessagePresenter extends Kv2AbstractPresenter<Kv2LabelAsset, Kv2HubBranding, Kv2MessageViewHolder> {
    public Kv2MessagePresenter(Kv2HubBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_filter_message_focus_renderer, mode);
    }

    /**
     * Builds a new Kv2MessageViewHolder around the view it receives.
     */
    @Override
    protected Kv2MessageViewHolder buildViewHolder(View view, ViewGroup viewGroup) {
        return new Kv2MessageViewHolder(view);
    }
}
