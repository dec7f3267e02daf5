/*
 * Presents a Kv2UxAsset as a selectable keyboard-icon cell: the base class gets the branding, the
 * layout and the mode, and each view it supplies is wrapped in a Kv2ActionViewHolder.
 */
package com.cisco.sfp.trickmode.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.trickmode.kv2.Kv2TrickModeBranding;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxAsset;

public class Kv2ActionPresenter extends Kv2AbstractPresenter<
        Kv2UxAsset,
        Kv2TrickModeBranding,
        Kv2ActionViewHolder>
{
    public Kv2ActionPresenter(Kv2TrickModeBranding branding, AdvancedPresenter.Mode mode)
    {
        super(branding, R.layout.kv2_keyboard_icon_selectable, mode);
    }

    /**
     * The parent is not used; the holder needs only the cell view.
     */
    @Override
    protected Kv2ActionViewHolder buildViewHolder(View view, ViewGroup parent)
    {
        return new Kv2ActionViewHolder(view);
    }
}
