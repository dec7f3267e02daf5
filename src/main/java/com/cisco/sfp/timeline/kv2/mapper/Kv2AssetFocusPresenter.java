/*
 * Presenter for the focused now-asset row. It gives the base presenter the branding, the
 * channel-list asset-focus layout and the mode. buildViewHolder then wraps each view it receives
 * in a Kv2AssetFocusViewHolder and leaves the parent group unused.
 */
package com.cisco.sfp.timeline.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineBranding;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NowAsset;

public class Kv2AssetFocusPresenter extends Kv2AbstractPresenter<Kv2NowAsset, Kv2TimeLineBranding, Kv2AssetFocusViewHolder> {
    public Kv2AssetFocusPresenter (Kv2TimeLineBranding teb, AdvancedPresenter.Mode mode) {
        super (teb, R.layout.kv2_channellist_asset_focus, mode);
    }

    @Override
    protected Kv2AssetFocusViewHolder buildViewHolder (View view, ViewGroup parent) {
        return new Kv2AssetFocusViewHolder (view);
    }
}
