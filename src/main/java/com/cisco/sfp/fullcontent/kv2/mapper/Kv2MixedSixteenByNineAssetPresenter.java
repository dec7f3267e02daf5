/*
 * Presents mixed 16:9 assets: the base presenter is given the branding, the kv2_asset_16_9_mixte
 * layout and the mode, and buildViewHolder wraps the view it receives in a
 * Kv2MixedSixteenByNineAssetViewHolder.
 */
package com.cisco.sfp.fullcontent.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.fullcontent.kv2.Kv2FullContentBranding;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedSixteenByNineAsset;

/**
 * Presenter for mixed 16:9 assets
 *
 */
public class Kv2MixedSixteenByNineAssetPresenter extends Kv2AbstractPresenter<Kv2MixedSixteenByNineAsset, Kv2FullContentBranding, Kv2MixedSixteenByNineAssetViewHolder> {

    /**
     * Constructor
     * @param branding The client defined branding.
     * @param mode mode
     */
    public Kv2MixedSixteenByNineAssetPresenter(Kv2FullContentBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_asset_16_9_mixte, mode);
    }

    /**
     * Only the view is used; the parent group is ignored.
     */
    @Override
    protected Kv2MixedSixteenByNineAssetViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2MixedSixteenByNineAssetViewHolder(view);
    }
}
