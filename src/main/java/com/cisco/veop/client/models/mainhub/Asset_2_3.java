/*
 * 2:3 poster tile for a DM event, with title, actions, a caller-set video flag and a
 * time-and-price info table.
 */
package com.cisco.veop.client.models.mainhub;

import com.cisco.sfp.hub.kv2.model.impl.Kv2TwoByThreeAssetImpl;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.PosterRatio;
import com.cisco.veop.client.controllers.UxAssetController;

public class Asset_2_3 extends Kv2TwoByThreeAssetImpl implements IVideoAllowed {

    /**
     * Returned as the same array by getInfo, not as a copy.
     */
    private final String[][] info;
    private boolean mIsVideoAllowed;

    public Asset_2_3(DmEvent dm_event, boolean isVideoAllowed) {
        assetContainer = ClientUiMapping.getEventThumbnailUri(dm_event, PosterRatio.RATIO_2_3);
        title = line = dm_event.getTitle();
        new UxAssetController(null, dm_event).fillActions(actions);
        mIsVideoAllowed = isVideoAllowed;
        // Add Time Price with Icons
        info = ClientUiMapping.getEventTimePriceWithIcons(dm_event);
    }

    // Getter
    public String[][] getInfo() {
        return info;
    }

    @Override
    public boolean isVideoAllowed() {
        return mIsVideoAllowed;
    }
}
