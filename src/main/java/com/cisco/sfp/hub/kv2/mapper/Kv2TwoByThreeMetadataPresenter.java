/*
 * Presents Kv2TwoByThreeAsset items with metadata. The constructor passes the branding, the
 * kv2_hub_metadata_2_3 layout id and the mode to the base presenter. buildViewHolder wraps each
 * view in a new Kv2TwoByThreeMetadataViewHolder.
 */
package com.cisco.sfp.hub.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.hub.kv2.Kv2HubBranding;
import com.cisco.sfp.hub.kv2.model.api.Kv2TwoByThreeAsset;

public class Kv2TwoByThreeMetadataPresenter extends Kv2AbstractPresenter<Kv2TwoByThreeAsset, Kv2HubBranding, Kv2TwoByThreeMetadataViewHolder> {

    public Kv2TwoByThreeMetadataPresenter(Kv2HubBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_hub_metadata_2_3, mode);
    }

    @Override
    protected Kv2TwoByThreeMetadataViewHolder buildViewHolder(View view, ViewGroup viewGroup) {
        return new Kv2TwoByThreeMetadataViewHolder(view);
    }
}
