/*
 * Presenter that inflates the kv2_asset_16_9 layout for service assets, forwarding the branding
 * and mode to the base presenter. It builds a Kv2SixteenByNineViewHolder for each inflated view
 * and does not use the parent group.
 */
package com.cisco.sfp.grid.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.grid.kv2.Kv2GridBranding;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceAsset;

public class Kv2SixteenByNinePresenter extends Kv2AbstractPresenter<Kv2ServiceAsset, Kv2GridBranding, Kv2SixteenByNineViewHolder> {

    public Kv2SixteenByNinePresenter(Kv2GridBranding kv2GridBranding, AdvancedPresenter.Mode mode) {
        super(kv2GridBranding, R.layout.kv2_asset_16_9, mode);
    }

    @Override
    protected Kv2SixteenByNineViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2SixteenByNineViewHolder(view);
    }
}
