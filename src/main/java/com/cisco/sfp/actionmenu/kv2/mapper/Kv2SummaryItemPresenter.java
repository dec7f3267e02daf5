/*
 * Presents summary items: the base presenter inflates kv2_actionmenu_summary_renderer with the
 * action-menu branding and mode, and each inflated view is wrapped in a Kv2SummaryItemViewHolder.
 */
package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuBranding;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SummaryItem;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;

public class Kv2SummaryItemPresenter extends Kv2AbstractPresenter<Kv2SummaryItem, Kv2ActionMenuBranding, Kv2SummaryItemViewHolder> {

    public Kv2SummaryItemPresenter(Kv2ActionMenuBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_actionmenu_summary_renderer, mode);
    }

    @Override
    protected Kv2SummaryItemViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2SummaryItemViewHolder(view);
    }
}
