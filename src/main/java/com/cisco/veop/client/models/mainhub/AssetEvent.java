/*
 * Hub 16:9 tile for a DM event that always allows video. After the base class fills it, the line
 * is replaced by the asset-text param and the container image is cleared.
 */
package com.cisco.veop.client.models.mainhub;

import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.client.ClientUiMapping;

public class AssetEvent extends Asset_16_9 implements IVideoAllowed {

    private final DmEvent event;

    public AssetEvent(DmEvent dm_event) {
        super(dm_event);
        event = dm_event;
        // Overrides the title line set by the base constructor.
        line = (String)event.extendedParams.get("EVENT_EXTENDED_PARAMS_ASSET_TEXT");

        if (event.getStartTime() > 0) {
            progressBar = ClientUiMapping.getLiveTvEventProgress(event);
        }
        assetContainer = null;
    }

    @Override
    public boolean isVideoAllowed() {
        return true;
    }
}
