package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuBranding;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2PinCodeItem;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;

/**
 * A presenter for the {@link Kv2PinCodeItem} model class.
 */
public class Kv2PinCodeRendererPresenter extends
        Kv2AbstractPresenter<Kv2PinCodeItem, Kv2ActionMenuBranding, Kv2PinCodeRendererViewHolder> {

    /**
     * Instantiates a new Kv2 pin code renderer presenter.
     * @param branding The branding to apply to the presenter.
     * @param mode The rendering mode.
     */
    public Kv2PinCodeRendererPresenter(Kv2ActionMenuBranding branding, AdvancedPresenter.Mode mode) {
        // Uses the pin code renderer layout. The holder built below casts the R.id.pin view to
        // TextView, so that id must name a TextView in the view it receives.
        super(branding, R.layout.kv2_pincode_renderer, mode);
    }

    @Override
    protected Kv2PinCodeRendererViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2PinCodeRendererViewHolder(view);
    }
}
