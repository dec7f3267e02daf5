/*
 * Presents Kv2LabelAsset values with the poster 16:9 link layout. It passes branding and mode to
 * the base presenter and uses Kv2LabelWithPosterAssetViewHolder as its holder type.
 */
package com.cisco.sfp.filter.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.filter.kv2.Kv2FilterBranding;
import com.cisco.sfp.filter.kv2.model.api.Kv2LabelAsset;

public class Kv2LabelWithPosterAssetPresenter extends Kv2AbstractPresenter<Kv2LabelAsset, Kv2FilterBranding, Kv2LabelWithPosterAssetViewHolder> {
    public Kv2LabelWithPosterAssetPresenter(Kv2FilterBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_link_poster_16_9, mode);
    }

    /**
     * The ViewGroup argument is ignored; only the view is wrapped.
     */
    @Override
    protected Kv2LabelWithPosterAssetViewHolder buildViewHolder(View view, ViewGroup vg) {
		return new Kv2LabelWithPosterAssetViewHolder(view);
    }

}
