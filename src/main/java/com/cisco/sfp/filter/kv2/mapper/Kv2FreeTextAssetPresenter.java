/*
 * Presents Kv2FreeTextAsset values with the filter free-text container layout. It passes branding
 * and mode to the base presenter and builds Kv2FreeTextAssetViewHolder for each view.
 */
package com.cisco.sfp.filter.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.filter.kv2.Kv2FilterBranding;
import com.cisco.sfp.filter.kv2.model.api.Kv2FreeTextAsset;

public class Kv2FreeTextAssetPresenter extends Kv2AbstractPresenter<Kv2FreeTextAsset, Kv2FilterBranding, Kv2FreeTextAssetViewHolder> {

	public Kv2FreeTextAssetPresenter(Kv2FilterBranding branding,
			AdvancedPresenter.Mode mode) {
		super(branding, R.layout.kv2_filter_freetext_container, mode);
	}

    /**
     * The ViewGroup argument is ignored; only the view is wrapped.
     */
    @Override
    protected Kv2FreeTextAssetViewHolder buildViewHolder(View view, ViewGroup vg) {
        return new Kv2FreeTextAssetViewHolder(view);
    }
}
