/*
 * Presents plain asset metadata for a Kv2NonLabelAsset: the base presenter receives the branding,
 * the kv2_fc_metadata layout and the mode, and buildViewHolder wraps the given view in a
 * Kv2MetadataViewHolder.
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
 * Presenter for asset metadata
 *
 */
public class Kv2MetadataPresenter extends Kv2AbstractPresenter<Kv2NonLabelAsset, Kv2FullContentBranding, Kv2MetadataViewHolder> {

    /**
     * Constructor
     * @param branding The client defined branding.
     */
    public Kv2MetadataPresenter(Kv2FullContentBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_fc_metadata, mode);
    }

    /**
     * The parent argument plays no part in building the holder.
     */
    @Override
    protected Kv2MetadataViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2MetadataViewHolder(view);
    }
}
