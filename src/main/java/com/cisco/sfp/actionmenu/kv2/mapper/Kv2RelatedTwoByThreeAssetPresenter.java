package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuBranding;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedTwoByThreeAsset;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;

/**
 * A presenter for the {@link Kv2RelatedTwoByThreeAsset} model class.
 */
public class Kv2RelatedTwoByThreeAssetPresenter
        extends Kv2AbstractPresenter<Kv2RelatedTwoByThreeAsset, Kv2ActionMenuBranding,
        Kv2RelatedTwoByThreeAssetViewHolder> {

    /**
     * Instantiates a new Kv2 related two by three asset presenter.
     * @param branding The branding to apply to the presenter.
     * @param mode The rendering mode.
     */
    public Kv2RelatedTwoByThreeAssetPresenter(Kv2ActionMenuBranding branding, AdvancedPresenter.Mode mode) {
        // Uses the kv2_am_asset_2_3 layout. The holder built below needs R.id.asset holding an
        // ImageView R.id.assetContainer and R.id.frame, plus R.id.unfocus.
        super(branding, R.layout.kv2_am_asset_2_3, mode);
    }

    @Override
    protected Kv2RelatedTwoByThreeAssetViewHolder buildViewHolder(View view, ViewGroup parent) {
        // Each call wraps the given view in a new holder.
        return new Kv2RelatedTwoByThreeAssetViewHolder(view);
    }
}
