/*
 * Presents Kv2UxItem category entries with the category layout resource. It passes branding and
 * mode straight to the shared base presenter and supplies Kv2CategoryViewHolder as its holder
 * type.
 */
package com.cisco.sfp.filter.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.filter.kv2.Kv2FilterBranding;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxItem;

public class Kv2CategoryPresenter extends Kv2AbstractPresenter<Kv2UxItem, Kv2FilterBranding, Kv2CategoryViewHolder> {
    public Kv2CategoryPresenter(Kv2FilterBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_category, mode);
    }

    /**
     * The ViewGroup argument is ignored; the holder wraps only the given view.
     */
    @Override
    protected Kv2CategoryViewHolder buildViewHolder(View view, ViewGroup vg) {
		return new Kv2CategoryViewHolder(view);
    }

}
