/*
 * Presenter for the unfocused now-asset row. The branding, the channel-list info-unfocus layout
 * and the mode go to the base presenter. buildViewHolder wraps each view it receives in a
 * Kv2AssetUnfocusViewHolder and ignores the parent group.
 */
package com.cisco.sfp.timeline.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineBranding;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NowAsset;

public class Kv2AssetUnfocusPresenter extends Kv2AbstractPresenter<Kv2NowAsset, Kv2TimeLineBranding, Kv2AssetUnfocusViewHolder> {

    public Kv2AssetUnfocusPresenter (Kv2TimeLineBranding teb, AdvancedPresenter.Mode mode) {
        super (teb, R.layout.kv2_channellist_info_unfocus_renderer, mode);
    }

    @Override
    protected Kv2AssetUnfocusViewHolder buildViewHolder (View view, ViewGroup parent) {
        return new Kv2AssetUnfocusViewHolder (view);
    }
}
