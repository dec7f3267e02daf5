/*
 * Presenter for a single option of a selectable-label item. It inflates the single-option layout
 * with the given branding and mode, and wraps the view in a holder that keeps separate focused and
 * unfocused views.
 */
package com.cisco.sfp.message.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.message.kv2.Kv2MessageBranding;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelAsset;

public class Kv2SelectableLabelAssetPresenter extends Kv2AbstractPresenter<Kv2SelectableLabelAsset, Kv2MessageBranding, Kv2SelectableLabelAssetViewHolder> {
    public Kv2SelectableLabelAssetPresenter(Kv2MessageBranding kv2Branding, AdvancedPresenter.Mode mode) {
        super(kv2Branding, R.layout.kv2_message_option, mode);
    }

    @Override
    protected Kv2SelectableLabelAssetViewHolder buildViewHolder(View view, ViewGroup parent) {
        // The parent group is ignored; the holder needs only the inflated option view.
        return new Kv2SelectableLabelAssetViewHolder(view);
    }
}
