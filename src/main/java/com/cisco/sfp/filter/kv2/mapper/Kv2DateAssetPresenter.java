/*
 * Presents Kv2DateAsset values with the alternate-data unfocus 16:9 link layout. It passes
 * branding and mode to the base presenter and builds Kv2DateAssetViewHolder for each view.
 */
package com.cisco.sfp.filter.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.filter.kv2.Kv2FilterBranding;
import com.cisco.sfp.filter.kv2.model.api.Kv2DateAsset;

public class Kv2DateAssetPresenter extends Kv2AbstractPresenter<Kv2DateAsset, Kv2FilterBranding, Kv2DateAssetViewHolder> {
    public Kv2DateAssetPresenter(Kv2FilterBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_link_16_9_alt_data_unfocus, mode);
    }

    /**
     * The ViewGroup argument is ignored; only the view is wrapped.
     */
    @Override
    protected Kv2DateAssetViewHolder buildViewHolder(View view, ViewGroup vg) {
		return new Kv2DateAssetViewHolder(view);
    }

}
