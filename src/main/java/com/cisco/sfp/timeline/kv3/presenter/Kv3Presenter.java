/*
 * Presents Kv2UxItem entries with the kv3_channellist_vertical_element layout. It reuses
 * Kv2AbstractPresenter with the given branding and mode and wraps each row view in a
 * Kv3ViewHolder.
 */
package com.cisco.sfp.timeline.kv3.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineBranding;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;

public class Kv3Presenter extends Kv2AbstractPresenter<Kv2UxItem, Kv2TimeLineBranding, Kv3ViewHolder> {

    public Kv3Presenter(Kv2TimeLineBranding branding, AdvancedPresenter.Mode mode) {
        super(branding, R.layout.kv3_channellist_vertical_element , mode);
    }

    @Override
    protected Kv3ViewHolder buildViewHolder(View view, ViewGroup parent) {
        // The view passed in must contain a child with id focusItem, because the Kv3ViewHolder
        // constructor looks it up at once.
        return new Kv3ViewHolder(view);
    }
}
