/*
 * Presenter for Kv2TwoByThreeAsset models using the 2:3 asset layout: the constructor forwards
 * branding, mode and the layout id to the base presenter, and buildViewHolder wraps each supplied
 * view in a Kv2TwoByThreeViewHolder without using the parent.
 */
package com.cisco.sfp.filter.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.filter.kv2.Kv2FilterBranding;
import com.cisco.sfp.filter.kv2.model.api.Kv2TwoByThreeAsset;

public class Kv2TwoByThreePresenter extends Kv2AbstractPresenter<Kv2TwoByThreeAsset, Kv2FilterBranding, Kv2TwoByThreeViewHolder> {
    public Kv2TwoByThreePresenter(Kv2FilterBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_asset_2_3, mode);
    }

    @Override
    protected Kv2TwoByThreeViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2TwoByThreeViewHolder(view);
    }
}
