/*
 * Presents a Kv2RelatedAsset with the action-menu branding by giving the base presenter the
 * kv2_am_metadata layout, then wrapping each inflated view in a
 * Kv2SixteenByNineMetadataViewHolder.
 */
package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuBranding;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedAsset;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;

public class Kv2SixteenByNineMetadataPresenter extends Kv2AbstractPresenter<Kv2RelatedAsset, Kv2ActionMenuBranding, Kv2SixteenByNineMetadataViewHolder> {

    public Kv2SixteenByNineMetadataPresenter(Kv2ActionMenuBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_am_metadata, mode);
    }

    @Override
    protected Kv2SixteenByNineMetadataViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2SixteenByNineMetadataViewHolder(view);
    }
}
