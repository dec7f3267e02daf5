/*
 * Presents label assets. The constructor hands the base class the hub branding, the kv2_link_16_9
 * layout and the given mode.
 */
package com.cisco.sfp.hub.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.hub.kv2.Kv2HubBranding;
import com.cisco.sfp.hub.kv2.model.api.Kv2LabelAsset;

public class Kv2LabelAssetPresenter extends Kv2AbstractPresenter<Kv2LabelAsset, Kv2HubBranding, Kv2LabelAssetViewHolder> {
    public Kv2LabelAssetPresenter(Kv2HubBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_link_16_9, mode);
    }

    /**
     * Wraps the given view in a new Kv2LabelAssetViewHolder.
     */
    @Override
    protected Kv2LabelAssetViewHolder buildViewHolder(View view, ViewGroup viewGroup) {
        return new Kv2LabelAssetViewHolder(view);
    }
}
