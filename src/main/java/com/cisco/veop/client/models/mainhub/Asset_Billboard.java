/*
 * Billboard-ratio hub tile for a DM event: billboard thumbnail, title, Kv3 time-and-price info,
 * the event's actions and a caller-set video flag.
 */
package com.cisco.veop.client.models.mainhub;

import com.cisco.sfp.hub.kv2.model.impl.Kv2BillboardAssetImpl;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.PosterRatio;
import com.cisco.veop.client.controllers.UxAssetController;

public class Asset_Billboard extends Kv2BillboardAssetImpl implements IVideoAllowed {

    private boolean mIsVideoAllowed;

    public Asset_Billboard(DmEvent dm_event, boolean isVideoAllowed) {
        assetContainer = ClientUiMapping.getEventThumbnailUri(dm_event, PosterRatio.RATIO_BILLBOARD);
        title = line = dm_event.getTitle();
        info = ClientUiMapping.getKv3EventTimePriceWithIcons(dm_event);
        new UxAssetController(null, dm_event).fillActions(actions);
        mIsVideoAllowed = isVideoAllowed;
    }

    @Override
    public boolean isVideoAllowed() {
        return mIsVideoAllowed;
    }

    /**
     * Always returns null.
     */
    public String getNewText() {
        return null;
    }
}
