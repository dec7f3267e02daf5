package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuBranding;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedAsset;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;

/**
 * A presenter for the {@link Kv2RelatedAsset} model class.
 */
public class Kv2SixteenByNineMetadataLogoPresenter extends Kv2AbstractPresenter<Kv2RelatedAsset,
        Kv2ActionMenuBranding, Kv2SixteenByNineMetadataLogoViewHolder> {

    /**
     * Instantiates a new Kv2 sixteen by nine metadata logo presenter.
     * @param branding The branding to apply to the presenter.
     * @param mode The rendering mode.
     */
    public Kv2SixteenByNineMetadataLogoPresenter(Kv2ActionMenuBranding branding, AdvancedPresenter.Mode mode) {
        // Despite the class name, the model type here is Kv2RelatedAsset rather than a 16:9 asset
        // type. The layout used is kv2_am_metadata_logo.
        super(branding, R.layout.kv2_am_metadata_logo, mode);
    }

    @Override
    protected Kv2SixteenByNineMetadataLogoViewHolder buildViewHolder(View view, ViewGroup parent) {
        // Each call wraps the given view in a new holder.
        return new Kv2SixteenByNineMetadataLogoViewHolder(view);
    }
}
