/*
 * Presents focused category items: the constructor hands the branding, the kv2_link_16_9 layout
 * and the mode to the base presenter, and buildViewHolder wraps the view it receives in a
 * Kv2CategoryFocusedViewHolder.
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
 * presenter for focused category items
 *
 */
public class Kv2CategoryFocusedPresenter extends Kv2AbstractPresenter<Kv2UxItem, Kv2FullContentBranding, Kv2CategoryFocusedViewHolder> {

    /**
     * Constructor
     * @param branding The client defined branding.
     * @param mode mode
     */
    public Kv2CategoryFocusedPresenter(Kv2FullContentBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_link_16_9, mode);
    }

    /**
     * The parent argument is ignored; the holder needs only the view.
     */
    @Override
    protected Kv2CategoryFocusedViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2CategoryFocusedViewHolder(view);
    }
}
