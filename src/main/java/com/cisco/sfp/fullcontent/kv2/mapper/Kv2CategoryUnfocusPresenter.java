/*
 * Presents unfocused category items: the base presenter receives the branding, the
 * kv2_fc_category_unfocus_renderer layout and the mode, and buildViewHolder wraps the view it is
 * given in a Kv2CategoryUnfocusViewHolder.
 */
package com.cisco.sfp.fullcontent.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.fullcontent.kv2.Kv2FullContentBranding;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxItem;

/**
 * presenter for unfocused category items
 *
 */
public class Kv2CategoryUnfocusPresenter extends Kv2AbstractPresenter<Kv2UxItem, Kv2FullContentBranding, Kv2CategoryUnfocusViewHolder> {

    /**
     * Constructor
     * @param branding The client defined branding.
     */
    public Kv2CategoryUnfocusPresenter(Kv2FullContentBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_fc_category_unfocus_renderer, mode);
    }

    /**
     * The parent argument is ignored; the holder is built from the view alone.
     */
    @Override
    protected Kv2CategoryUnfocusViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2CategoryUnfocusViewHolder(view);
    }
}
