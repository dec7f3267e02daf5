package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuBranding;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;

/**
 * A presenter for the {@link Kv2UxItem} model class.
 */
public class Kv2ItemPresenter extends Kv2AbstractPresenter<Kv2UxItem, Kv2ActionMenuBranding, Kv2ItemViewHolder> {

    /**
     * Instantiates a new Kv2 item presenter.
     * @param branding The branding to apply to the presenter.
     * @param mode The rendering mode.
     */
    public Kv2ItemPresenter(Kv2ActionMenuBranding branding, AdvancedPresenter.Mode mode) {
        // Uses the kv2_category layout. The holder built below looks up R.id.focus and
        // R.id.unfocus in the view it receives, so this layout is expected to provide both.
        super(branding, R.layout.kv2_category, mode);
    }

    @Override
    protected Kv2ItemViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2ItemViewHolder(view);
    }
}
