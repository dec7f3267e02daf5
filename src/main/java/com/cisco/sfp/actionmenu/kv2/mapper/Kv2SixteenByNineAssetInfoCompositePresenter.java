package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuBranding;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SixteenByNineAsset;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;

/**
 * A presenter for the {@link Kv2SixteenByNineAsset} model class.
 */
public class Kv2SixteenByNineAssetInfoCompositePresenter
        extends Kv2AbstractPresenter<Kv2SixteenByNineAsset, Kv2ActionMenuBranding,
        Kv2SixteenByNineAssetInfoCompositeViewHolder> {

    /**
     * Instantiates a new Kv2 sixteen by nine asset info composite presenter.
     * @param branding The branding to apply to the presenter.
     * @param mode The rendering mode.
     */
    public Kv2SixteenByNineAssetInfoCompositePresenter(Kv2ActionMenuBranding branding, AdvancedPresenter.Mode mode) {
        // Uses the composite 16:9 layout. The holder built below creates one renderer on
        // R.id.infos and one on R.id.asset, both looked up from the view it receives.
        super(branding, R.layout.kv2_asset_info_16_9_composite, mode);
    }

    @Override
    protected Kv2SixteenByNineAssetInfoCompositeViewHolder buildViewHolder(View view,
                                                                           ViewGroup parent) {
        // Each call wraps the given view in a new holder.
        return new Kv2SixteenByNineAssetInfoCompositeViewHolder(view);
    }
}
