/*
 * Presents asset metadata with a channel logo for a Kv2NonLabelAsset: the base presenter gets the
 * branding, the kv2_fc_metadata_logo layout and the mode, and buildViewHolder wraps the provided
 * view in a Kv2MetadataLogoViewHolder.
 */
package com.cisco.sfp.fullcontent.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.fullcontent.kv2.Kv2FullContentBranding;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2NonLabelAsset;

/**
 * presenter for asset metadata with channel logo
 *
 */
public class Kv2MetadataLogoPresenter extends Kv2AbstractPresenter<Kv2NonLabelAsset, Kv2FullContentBranding, Kv2MetadataLogoViewHolder> {

    /**
     * Constructor
     * @param branding The client defined branding.
     * @param mode mode
     */
    public Kv2MetadataLogoPresenter(Kv2FullContentBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_fc_metadata_logo, mode);
    }

    /**
     * Ignores parent; the holder needs only the view to look up its parts.
     */
    @Override
    protected Kv2MetadataLogoViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2MetadataLogoViewHolder(view);
    }
}
