/*
 * Gives the base presenter the kv2_timeline_metadata layout, plus a branding and mode from its
 * caller. It wraps each view it gets in a Kv2MetadataViewHolder, which shows a thumbnail asset's
 * title and time.
 */
package com.cisco.sfp.timeline.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineBranding;
import com.cisco.sfp.timeline.kv2.model.api.Kv2HasThumbnailAsset;

public class Kv2MetadataPresenter extends Kv2AbstractPresenter<Kv2HasThumbnailAsset, Kv2TimeLineBranding, Kv2MetadataViewHolder> {

    public Kv2MetadataPresenter(Kv2TimeLineBranding timeLineBranding, AdvancedPresenter.Mode mode) {
        super(timeLineBranding, R.layout.kv2_timeline_metadata, mode);
    }

    @Override
    protected Kv2MetadataViewHolder buildViewHolder(View view, ViewGroup viewGroup) {
        return new Kv2MetadataViewHolder(view);
    }
}
