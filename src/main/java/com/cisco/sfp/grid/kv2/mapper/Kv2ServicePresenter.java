/*
 * Presenter that inflates the kv2_guide_channel_renderer layout for service items and passes the
 * branding and mode to the base presenter. It builds a Kv2ServiceViewHolder around each inflated
 * view and does not use the parent group.
 */
package com.cisco.sfp.grid.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.grid.kv2.Kv2GridBranding;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceItem;

public class Kv2ServicePresenter extends Kv2AbstractPresenter<Kv2ServiceItem, Kv2GridBranding, Kv2ServiceViewHolder> {

    public Kv2ServicePresenter(Kv2GridBranding kv2GridBranding, AdvancedPresenter.Mode mode) {
        super(kv2GridBranding, R.layout.kv2_guide_channel_renderer, mode);
    }

    @Override
    protected Kv2ServiceViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2ServiceViewHolder(view);
    }
}
