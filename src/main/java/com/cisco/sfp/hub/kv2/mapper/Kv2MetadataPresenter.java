/*
 * Presents metadata assets with the kv2_metadata layout and a Kv2MetadataViewHolder. It takes the
 * same data type as Kv2MetadataLogoPresenter but uses a different layout and holder.
 */
package com.cisco.sfp.hub.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.hub.kv2.Kv2HubBranding;
import com.cisco.sfp.hub.kv2.model.api.Kv2MetadataAsset;

public class Kv2MetadataPresenter extends Kv2AbstractPresenter<Kv2MetadataAsset, Kv2HubBranding, Kv2MetadataViewHolder> {
    public Kv2MetadataPresenter(Kv2HubBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_metadata, mode);
    }

    /**
     * Creates a new Kv2MetadataViewHolder on the view passed in.
     */
    @Override
    protected Kv2MetadataViewHolder buildViewHolder(View view, ViewGroup viewGroup) {
        return new Kv2MetadataViewHolder(view);
    }
}
