/*
 * Presenter for progress items. It inflates the loading composite layout with the given branding
 * and mode, and wraps each inflated view in a progress view holder.
 */
package com.cisco.sfp.message.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.message.kv2.Kv2MessageBranding;
import com.cisco.sfp.message.kv2.model.api.Kv2ProgressItem;

public class Kv2ProgressItemPresenter extends Kv2AbstractPresenter<Kv2ProgressItem, Kv2MessageBranding, Kv2ProgressItemViewHolder> {
    public Kv2ProgressItemPresenter(Kv2MessageBranding kv2Branding, AdvancedPresenter.Mode mode) {
        super(kv2Branding, R.layout.kv2_message_loading_composite, mode);
    }

    @Override
    protected Kv2ProgressItemViewHolder buildViewHolder(View view, ViewGroup parent) {
        // The parent group is not used when building the holder.
        return new Kv2ProgressItemViewHolder(view);
    }
}
