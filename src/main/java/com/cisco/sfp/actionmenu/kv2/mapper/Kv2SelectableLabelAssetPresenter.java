package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuBranding;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SelectableLabelAsset;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;

/**
 * A presenter for the {@link Kv2SelectableLabelAsset} model class.
 */
public class Kv2SelectableLabelAssetPresenter
        extends Kv2AbstractPresenter<Kv2SelectableLabelAsset, Kv2ActionMenuBranding, Kv2SelectableLabelAssetViewHolder> {

    /**
     * Instantiates a new Kv2 selectable label asset presenter.
     * @param branding The branding to apply to the presenter.
     * @param mode The rendering mode.
     */
    public Kv2SelectableLabelAssetPresenter(Kv2ActionMenuBranding branding, AdvancedPresenter.Mode mode) {
        // Uses the kv2_link_16_9 layout. The holder built below needs R.id.focus holding
        // R.id.include and R.id.frame, plus R.id.unfocus anywhere in the view.
        super(branding, R.layout.kv2_link_16_9, mode);
    }

    @Override
    protected Kv2SelectableLabelAssetViewHolder buildViewHolder(View view, ViewGroup parent) {
        // Each call wraps the given view in a new holder.
        return new Kv2SelectableLabelAssetViewHolder(view);
    }
}
