/*
 * Presents plain 16:9 assets: the base presenter receives the branding, the kv2_asset_16_9 layout
 * and the mode, and buildViewHolder wraps the view it is given in a
 * Kv2SixteenByNineAssetViewHolder.
 */
package com.cisco.sfp.fullcontent.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.fullcontent.kv2.Kv2FullContentBranding;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineAsset;

/**
 * Presenter for 16:9 assets
 *
 */
public class Kv2SixteenByNineAssetPresenter extends Kv2AbstractPresenter<Kv2SixteenByNineAsset, Kv2FullContentBranding, Kv2SixteenByNineAssetViewHolder> {

    /**
     * Constructor
     * @param branding The client defined branding.
     * @param mode mode
     */
    public Kv2SixteenByNineAssetPresenter(Kv2FullContentBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_asset_16_9, mode);
    }

    /**
     * The parent group is ignored; the holder is built from the view alone.
     */
    @Override
    protected Kv2SixteenByNineAssetViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2SixteenByNineAssetViewHolder(view);
    }
}
