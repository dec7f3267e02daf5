/*
 * Presents Kv2SixteenByNineAsset items. The constructor hands the branding, the kv2_asset_16_9
 * layout id and the mode to the base presenter. buildViewHolder wraps each view it receives in a
 * new Kv2SixteenByNineViewHolder.
 */
package com.cisco.sfp.hub.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.hub.kv2.Kv2HubBranding;
import com.cisco.sfp.hub.kv2.model.api.Kv2SixteenByNineAsset;

public class Kv2SixteenByNinePresenter extends Kv2AbstractPresenter<Kv2SixteenByNineAsset, Kv2HubBranding, Kv2SixteenByNineViewHolder> {

    public Kv2SixteenByNinePresenter(Kv2HubBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_asset_16_9, mode);
    }

    @Override
    protected Kv2SixteenByNineViewHolder buildViewHolder(View view, ViewGroup viewGroup) {
        return new Kv2SixteenByNineViewHolder(view);
    }
}
