/*
 * Presenter for Kv2UxItem models using the series season layout: it hands branding, mode and that
 * layout id to the base presenter and wraps each view it is given in a Kv2SeasonViewHolder,
 * ignoring the parent.
 */
package com.cisco.sfp.filter.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.filter.kv2.Kv2FilterBranding;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxItem;

public class Kv2SeasonPresenter extends Kv2AbstractPresenter<Kv2UxItem, Kv2FilterBranding, Kv2SeasonViewHolder> {
    public Kv2SeasonPresenter(Kv2FilterBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_filter_series_season_renderer, mode);
    }

    @Override
    protected Kv2SeasonViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2SeasonViewHolder(view);
    }
}
