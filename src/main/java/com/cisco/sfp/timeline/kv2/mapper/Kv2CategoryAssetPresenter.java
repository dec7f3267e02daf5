/*
 * Presenter for category assets. The branding, the black timeline-category layout and the mode go
 * to the base presenter. buildViewHolder wraps each view it is given in a
 * Kv2CategoryAssetViewHolder and leaves the parent group unused.
 */
package com.cisco.sfp.timeline.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineBranding;
import com.cisco.sfp.timeline.kv2.model.api.Kv2CategoryAsset;

public class Kv2CategoryAssetPresenter extends Kv2AbstractPresenter<Kv2CategoryAsset, Kv2TimeLineBranding, Kv2CategoryAssetViewHolder> {
    public Kv2CategoryAssetPresenter (Kv2TimeLineBranding teb, AdvancedPresenter.Mode mode) {
        super (teb, R.layout.kv2_timeline_category_black, mode);
    }

    @Override
    protected Kv2CategoryAssetViewHolder buildViewHolder (View view, ViewGroup parent) {
        return new Kv2CategoryAssetViewHolder (view);
    }
}
