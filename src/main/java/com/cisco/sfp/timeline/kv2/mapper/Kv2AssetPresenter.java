/*
 * Presenter for thumbnail assets. It hands the base presenter the branding, the 16:9 asset layout
 * and the mode. buildViewHolder then builds a Kv2AssetViewHolder around each view it is given and
 * does not use the parent group.
 */
package com.cisco.sfp.timeline.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineBranding;
import com.cisco.sfp.timeline.kv2.model.api.Kv2HasThumbnailAsset;

public class Kv2AssetPresenter extends Kv2AbstractPresenter<Kv2HasThumbnailAsset, Kv2TimeLineBranding, Kv2AssetViewHolder> {
    public Kv2AssetPresenter (Kv2TimeLineBranding teb, AdvancedPresenter.Mode mode) {
        super (teb, R.layout.kv2_asset_16_9, mode);
    }

    @Override
    protected Kv2AssetViewHolder buildViewHolder (View view, ViewGroup parent) {
        return new Kv2AssetViewHolder (view);
    }
}
