/*
 * Presents Kv2SummaryAsset items by inflating the summary renderer layout and wrapping each
 * inflated view in a Kv2SummaryAssetViewHolder. The branding and mode passed in go straight to the
 * base presenter.
 */
package com.cisco.sfp.actionmenu.kv2.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuBranding;
import com.cisco.sfp.actionmenu.kv2.sumarrymodel.impl.Kv2SummaryAsset;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;

public class Kv2SummaryAssetPresenter extends Kv2AbstractPresenter<Kv2SummaryAsset, Kv2ActionMenuBranding, Kv2SummaryAssetViewHolder> {

    public Kv2SummaryAssetPresenter(Kv2ActionMenuBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_actionmenu_summary_renderer, mode);
    }

    @Override
    protected Kv2SummaryAssetViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2SummaryAssetViewHolder(view);
    }
}
