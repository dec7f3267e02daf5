/*
 * Presents a two-by-three asset with its info block: the base presenter inflates
 * kv2_asset_info_2_3_composite with the action-menu branding and mode, and each inflated view is
 * wrapped in a Kv2TwoByThreeAssetInfoCompositeViewHolder.
 */
package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuBranding;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;

public class Kv2TwoByThreeAssetInfoCompositePresenter extends Kv2AbstractPresenter<Kv2TwoByThreeAsset, Kv2ActionMenuBranding, Kv2TwoByThreeAssetInfoCompositeViewHolder> {

    public Kv2TwoByThreeAssetInfoCompositePresenter(Kv2ActionMenuBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_asset_info_2_3_composite, mode);
    }

    @Override
    protected Kv2TwoByThreeAssetInfoCompositeViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2TwoByThreeAssetInfoCompositeViewHolder(view);
    }
}
