/*
 * Presents a Kv2CharAsset as an unselectable icon key. It passes the branding, the
 * kv2_keyboard_icon_unselectable layout and the mode to Kv2AbstractPresenter, and wraps each asset
 * view in a Kv2IconUnselectableViewHolder.
 */
package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuBranding;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2CharAsset;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;

public class Kv2IconUnselectablePresenter extends Kv2AbstractPresenter<Kv2CharAsset, Kv2ActionMenuBranding, Kv2IconUnselectableViewHolder> {

    public Kv2IconUnselectablePresenter(Kv2ActionMenuBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_keyboard_icon_unselectable, mode);
    }

    @Override
    protected Kv2IconUnselectableViewHolder buildViewHolder(View assetView, ViewGroup parent) {
        return new Kv2IconUnselectableViewHolder(assetView);
    }

}
