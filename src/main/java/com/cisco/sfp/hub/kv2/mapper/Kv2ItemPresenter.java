/*
 * Presents hub items. The constructor supplies the hub branding, the kv2_category layout and the
 * given mode to the base class.
 */
package com.cisco.sfp.hub.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.hub.kv2.Kv2HubBranding;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxItem;

public class Kv2ItemPresenter extends Kv2AbstractPresenter<Kv2UxItem, Kv2HubBranding, Kv2ItemViewHolder> {
    public Kv2ItemPresenter(Kv2HubBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_category, mode);
    }

    /**
     * Returns a new Kv2ItemViewHolder built on the given view.
     */
    @Override
    protected Kv2ItemViewHolder buildViewHolder(View view, ViewGroup viewGroup) {
        return new Kv2ItemViewHolder(view);
    }
}
