/*
 * Builds a 16:9 main-hub tile from either a single event or a channel, filling inherited display
 * fields through ClientUiMapping helpers. Event data is set before channel data, and the channel
 * constructor takes its event data from the first scheduled event. The video and playability flags
 * are stored for the interface getters.
 */
package com.cisco.veop.client.models.mainhub;

import android.text.TextUtils;

import com.cisco.sfp.common.kv3.model.IAssetContainerShade;
import com.cisco.sfp.common.kv3.model.IAssetPlayable;
import com.cisco.sfp.hub.kv2.model.impl.Kv2SixteenByNineAssetImpl;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.PosterRatio;
import com.cisco.veop.client.branding.k.KClientBinder;
import com.cisco.veop.client.controllers.UxAssetController;
import com.cisco.veop.client.views.mainhub.MainHubRendererParams;

public class Asset_16_9 extends Kv2SixteenByNineAssetImpl implements IAssetContainerShade, IAssetPlayable, IVideoAllowed {

    private boolean mIsVideoAllowed;
    private boolean mIsPlayable;

    public Asset_16_9(DmEvent dm_event) {
        setEventContent(dm_event);
        // A null channel makes the logo, name and number come from the event.
        setChannelContent(null, dm_event);
    }

    public Asset_16_9(Channel dm_channel) {
        // If the schedule is empty or its first entry is null, the event fields keep their
        // defaults and only channel data is set.
        if (dm_channel.schedule.events.size() > 0) {
            DmEvent evt = dm_channel.schedule.events.get(0);
            if (evt != null) {
                setEventContent(evt);
            }
        }
        setChannelContent(dm_channel, null);
    }

    public Asset_16_9(DmEvent dm_event, boolean isVideoAllowed) {
        setEventContent(dm_event);
        setChannelContent(null, dm_event);
        // In the other constructors this flag stays false.
        mIsVideoAllowed = isVideoAllowed;
    }

    private void setChannelContent(Channel dm_channel, DmEvent dm_event) {
        String[] image = ClientUiMapping.getChannelLogoUriAndName(dm_channel, dm_event);
        // The mapping returns the logo URI at index 0 and the channel name at index 1.
        logo = image[0];
        KClientBinder.addUriLogo(logo, MainHubRendererParams.getConfigRendererLogoChannelFocus(), MainHubRendererParams.getConfigRendererLogoChannelUnFocus());
        channel = image[1];
        channelNumber = ClientUiMapping.getChannelNumber(dm_channel, dm_event);
    }

    protected void setEventContent(DmEvent dm_event) {
        assetContainer = ClientUiMapping.getEventThumbnailUri(dm_event, PosterRatio.RATIO_16_9);
        // Progress is computed only for a positive start time; otherwise progressBar keeps its
        // prior value.
        if (dm_event.getStartTime() > 0) {
            progressBar = ClientUiMapping.getLiveTvEventProgress(dm_event);
        }
        title = line = dm_event.getTitle();
        info = ClientUiMapping.getEventTimePriceWithIcons(dm_event);
        mIsPlayable = ClientUiMapping.isPlayable(dm_event);

        // The controller appends the event's actions to the inherited actions list.
        new UxAssetController(null, dm_event).fillActions(actions);
    }

    @Override
    public boolean isVideoAllowed() {
        return mIsVideoAllowed;
    }

    @Override
    public Boolean isPlayable() {
        return mIsPlayable;
    }

    @Override
    public Boolean hasContainerShade() {
        // A shade is shown only when a logo URI is present.
        return !TextUtils.isEmpty(getLogo());
    }
}
