/*
 * Presenter for channel-list UX items drawn with the white icon layout. Branding, layout and mode
 * go to the base presenter. buildViewHolder returns a Kv2ChannelListIconWhiteViewHolder for every
 * view it receives and does not use the view group argument.
 */
package com.cisco.sfp.timeline.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineBranding;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;

public class Kv2ChannelListIconWhitePresenter extends Kv2AbstractPresenter<Kv2UxItem, Kv2TimeLineBranding, Kv2ChannelListIconWhiteViewHolder> {

    public Kv2ChannelListIconWhitePresenter (Kv2TimeLineBranding teb, AdvancedPresenter.Mode mode) {
        super (teb, R.layout.kv2_channellist_icon_white_renderer, mode);
    }

    @Override
    protected Kv2ChannelListIconWhiteViewHolder buildViewHolder (View view, ViewGroup viewGroup) {
        return new Kv2ChannelListIconWhiteViewHolder (view);
    }
}
