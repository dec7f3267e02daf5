/*
 * Presenter for Kv2NonLabelAsset models using the plain metadata layout; it differs from the logo
 * variant only in the layout id and in wrapping each view in a Kv2SixteenByNineMetadataViewHolder.
 */
package com.cisco.sfp.filter.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.filter.kv2.Kv2FilterBranding;
import com.cisco.sfp.filter.kv2.model.api.Kv2NonLabelAsset;

public class Kv2SixteenByNineMetadataPresenter extends Kv2AbstractPresenter<Kv2NonLabelAsset, Kv2FilterBranding, Kv2SixteenByNineMetadataViewHolder> {
    public Kv2SixteenByNineMetadataPresenter(Kv2FilterBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_metadata, mode);
    }

    @Override
    protected Kv2SixteenByNineMetadataViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2SixteenByNineMetadataViewHolder(view);
    }
}
