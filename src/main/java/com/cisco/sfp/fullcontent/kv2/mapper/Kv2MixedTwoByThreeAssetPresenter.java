/*
 * Presents mixed 2:3 assets: the base presenter gets the branding, the kv2_asset_2_3_mixte layout
 * and the mode, and buildViewHolder wraps the supplied view in a
 * Kv2MixedTwoByThreeAssetViewHolder.
 */
package com.cisco.sfp.fullcontent.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.fullcontent.kv2.Kv2FullContentBranding;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedTwoByThreeAsset;

/**
 * Presenter for mixed 2:3 assets
 *
 */
public class Kv2MixedTwoByThreeAssetPresenter extends Kv2AbstractPresenter<Kv2MixedTwoByThreeAsset, Kv2FullContentBranding, Kv2MixedTwoByThreeAssetViewHolder> {

    /**
     * Constructor
     * @param branding The client defined branding.
     * @param mode mode
     */
    public Kv2MixedTwoByThreeAssetPresenter(Kv2FullContentBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_asset_2_3_mixte, mode);
    }

    /**
     * The parent group is not used; only the view is wrapped.
     */
    @Override
    protected Kv2MixedTwoByThreeAssetViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2MixedTwoByThreeAssetViewHolder(view);
    }
}
