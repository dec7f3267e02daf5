package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuBranding;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedSixteenByNineAsset;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;

/**
 * A presenter for the {@link Kv2RelatedSixteenByNineAsset} model class.
 */
public class Kv2RelatedSixteenByNineAssetPresenter extends Kv2AbstractPresenter<Kv2RelatedSixteenByNineAsset,
        Kv2ActionMenuBranding, Kv2RelatedSixteenByNineAssetViewHolder> {

    /**
     * Instantiates a new Kv2 related sixteen by nine asset presenter.
     * @param branding The branding to apply to the presenter.
     * @param mode The rendering mode.
     */
    public Kv2RelatedSixteenByNineAssetPresenter(Kv2ActionMenuBranding branding, AdvancedPresenter.Mode mode) {
        // Uses the kv2_asset_16_9 layout. The holder built below needs R.id.asset with
        // R.id.include and R.id.frame inside it, plus R.id.unfocus anywhere in the view.
        super(branding, R.layout.kv2_asset_16_9, mode);
    }

    @Override
    protected Kv2RelatedSixteenByNineAssetViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2RelatedSixteenByNineAssetViewHolder(view);
    }
}
