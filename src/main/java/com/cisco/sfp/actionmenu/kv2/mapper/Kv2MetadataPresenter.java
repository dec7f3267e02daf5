package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuBranding;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2ActionMenuMetadataAsset;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;

/**
 * A presenter for the {@link Kv2ActionMenuMetadataAsset} model class.
 */
public class Kv2MetadataPresenter extends Kv2AbstractPresenter<Kv2ActionMenuMetadataAsset,
        Kv2ActionMenuBranding, Kv2MetadataViewHolder> {

    /**
     * Instantiates a new Kv2 metadata presenter.
     * @param branding The branding to apply to the presenter.
     * @param mode The rendering mode.
     */
    public Kv2MetadataPresenter(Kv2ActionMenuBranding branding, AdvancedPresenter.Mode mode) {
        // Uses the metadata renderer layout. The holder built below expects eleven TextViews, with
        // ids infoLine01 to infoLine11, in the view it receives.
        super(branding, R.layout.kv2_actionmenu_metadatas_renderer, mode);
    }

    @Override
    protected Kv2MetadataViewHolder buildViewHolder(View view, ViewGroup parent) {
        // Each call wraps the given view in a new holder.
        return new Kv2MetadataViewHolder(view);
    }
}
