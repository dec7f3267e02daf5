/*
 * Presents metadata assets with a logo. The constructor passes the hub branding, the
 * kv2_metadata_logo layout and the given mode to the base class.
 */
package com.cisco.sfp.hub.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.hub.kv2.Kv2HubBranding;
import com.cisco.sfp.hub.kv2.model.api.Kv2MetadataAsset;

public class Kv2MetadataLogoPresenter extends Kv2AbstractPresenter<Kv2MetadataAsset, Kv2HubBranding, Kv2MetadataLogoViewHolder> {
    public Kv2MetadataLogoPresenter(Kv2HubBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_metadata_logo, mode);
    }

    /**
     * Returns a new Kv2MetadataLogoViewHolder for the given view.
     */
    @Override
    protected Kv2MetadataLogoViewHolder buildViewHolder(View view, ViewGroup viewGroup) {
        return new Kv2MetadataLogoViewHolder(view);
    }
}
