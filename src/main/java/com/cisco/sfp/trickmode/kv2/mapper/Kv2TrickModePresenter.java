/*
 * Presents a Kv2UxItem as the full trick-mode screen: the base class gets the branding, the screen
 * layout and the mode, and each view it supplies is wrapped in a Kv2TrickModeViewHolder.
 */
package com.cisco.sfp.trickmode.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.trickmode.kv2.Kv2TrickModeBranding;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxItem;

public class Kv2TrickModePresenter extends Kv2AbstractPresenter<
        Kv2UxItem,
        Kv2TrickModeBranding,
        Kv2TrickModeViewHolder>
{
    public Kv2TrickModePresenter(Kv2TrickModeBranding branding, AdvancedPresenter.Mode mode)
    {
        super(branding, R.layout.kv2_trickmode_screen, mode);
    }

    /**
     * The parent is unused; the holder needs only the view.
     */
    @Override
    protected Kv2TrickModeViewHolder buildViewHolder(View view, ViewGroup parent)
    {
        return new Kv2TrickModeViewHolder(view);
    }
}
