/*
 * Presents app-link assets. The constructor hands the base class the hub branding, the
 * kv2_asset_app_link layout and the given mode.
 */
package com.cisco.sfp.hub.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.hub.kv2.Kv2HubBranding;
import com.cisco.sfp.hub.kv2.model.api.Kv2AppLinkAsset;

public class Kv2AppLinkPresenter extends Kv2AbstractPresenter<Kv2AppLinkAsset, Kv2HubBranding, Kv2AppLinkViewHolder> {
    public Kv2AppLinkPresenter(Kv2HubBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_asset_app_link, mode);
    }

    /**
     * Wraps the view it is given in a new Kv2AppLinkViewHolder each time, so holders are never
     * shared between views.
     */
    @Override
    protected Kv2AppLinkViewHolder buildViewHolder(View view, ViewGroup viewGroup) {
        return new Kv2AppLinkViewHolder(view);
    }
}
