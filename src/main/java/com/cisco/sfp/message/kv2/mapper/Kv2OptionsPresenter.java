/*
 * Presenter for selectable-label items shown as a set of options. It inflates the options
 * composite layout with the given branding and mode, and creates an options view holder for each
 * inflated view.
 */
package com.cisco.sfp.message.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.message.kv2.Kv2MessageBranding;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelItem;

public class Kv2OptionsPresenter extends Kv2AbstractPresenter<Kv2SelectableLabelItem, Kv2MessageBranding, Kv2OptionsViewHolder> {
    public Kv2OptionsPresenter(Kv2MessageBranding kv2Branding, AdvancedPresenter.Mode mode) {
        super(kv2Branding, R.layout.kv2_message_options_composite, mode);
    }

    @Override
    protected Kv2OptionsViewHolder buildViewHolder(View view, ViewGroup parent) {
        // The parent group is ignored; only the inflated view is handed to the holder.
        return new Kv2OptionsViewHolder(view);
    }
}
