/*
 * Presenter that inflates the kv2_guide_metadata layout for service assets, passing the branding
 * and mode to the base presenter. It wraps each inflated view in a Kv2MetadataViewHolder and does
 * not use the parent group.
 */
package com.cisco.sfp.grid.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.grid.kv2.Kv2GridBranding;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceAsset;

public class Kv2MetadataPresenter extends Kv2AbstractPresenter<Kv2ServiceAsset, Kv2GridBranding, Kv2MetadataViewHolder> {

    public Kv2MetadataPresenter(Kv2GridBranding kv2GridBranding, AdvancedPresenter.Mode mode) {
        super(kv2GridBranding, R.layout.kv2_guide_metadata, mode);
    }

    @Override
    protected Kv2MetadataViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2MetadataViewHolder(view);
    }
}
