/*
 * Presents a Kv2HeaderItem using the kv2_actionmenu_message_renderer layout, the given branding
 * and the mode. Each asset view is wrapped in a Kv2HeaderItemViewHolder.
 */
package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuBranding;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2HeaderItem;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;

public class Kv2HeaderItemPresenter extends Kv2AbstractPresenter<Kv2HeaderItem, Kv2ActionMenuBranding, Kv2HeaderItemViewHolder> {

    public Kv2HeaderItemPresenter(Kv2ActionMenuBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_actionmenu_message_renderer, mode);
    }

    @Override
    protected Kv2HeaderItemViewHolder buildViewHolder(View assetView, ViewGroup parent) {
        return new Kv2HeaderItemViewHolder(assetView);
    }

}
