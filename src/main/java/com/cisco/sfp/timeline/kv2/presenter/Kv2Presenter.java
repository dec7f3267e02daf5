/*
 * Presents Kv2UxItem rows for the timeline channel list. It passes the branding, the vertical
 * channel-list element layout and the mode to the shared presenter, and wraps each inflated row
 * view in a Kv2ViewHolder.
 */
package com.cisco.sfp.timeline.kv2.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineBranding;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;

public class Kv2Presenter extends Kv2AbstractPresenter<Kv2UxItem, Kv2TimeLineBranding, Kv2ViewHolder> {

    public Kv2Presenter(Kv2TimeLineBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv2_channellist_vertical_element, mode);
    }

    protected Kv2ViewHolder buildViewHolder(View view, ViewGroup parent) {
        return new Kv2ViewHolder(view);
    }
}
