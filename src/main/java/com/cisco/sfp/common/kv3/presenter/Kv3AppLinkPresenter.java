/*
 * Supplies the presenter that inflates the kv3 app link layout for each app link asset and wraps
 * each inflated view in a Kv3AppLinkViewHolder. The context given to the constructor is kept only
 * so that each new holder can load its icon with it.
 */
package com.cisco.sfp.common.kv3.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.hub.kv2.model.api.Kv2AppLinkAsset;

public class Kv3AppLinkPresenter extends Kv2AbstractPresenter<Kv2AppLinkAsset, Kv2Branding, Kv3AppLinkViewHolder> {

    private Context context;

    public Kv3AppLinkPresenter(Kv2Branding branding,
                               AdvancedPresenter.Mode mode,
                               Context context) {
        super(
                branding,
                R.layout.kv3_asset_app_link,
                mode);
        this.context = context;
    }

    @Override
    protected Kv3AppLinkViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv3AppLinkViewHolder(view, context);
    }
}
