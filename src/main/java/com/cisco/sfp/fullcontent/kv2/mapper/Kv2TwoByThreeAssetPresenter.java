/*
 * Presents 2:3 assets: the base presenter is given the branding, the kv2_asset_2_3 layout and the
 * mode, and buildViewHolder wraps the view it receives in a Kv2TwoByThreeAssetViewHolder.
 */
package com.cisco.sfp.fullcontent.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.fullcontent.kv2.Kv2FullContentBranding;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeAsset;

/**
 * Presenter for 2:3 assets
 *
 */
public class Kv2TwoByThreeAssetPresenter extends Kv2AbstractPresenter<Kv2TwoByThreeAsset, Kv2FullContentBranding, Kv2TwoByThreeAssetViewHolder> {

    /**
     * Constructor
     * @param branding The client defined branding.
     */
    public Kv2TwoByThreeAssetPresenter(Kv2FullContentBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_asset_2_3, mode);
    }

    /**
     * The parent argument is unused; only the view is wrapped.
     */
    @Override
    protected Kv2TwoByThreeAssetViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2TwoByThreeAssetViewHolder(view);
    }
}
