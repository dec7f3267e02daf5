/*
 * Holds one channel's preview row, built once from the given events in their order with one
 * PREVIEW asset each. The channel is transient and used only by toString.
 */
package com.cisco.veop.client.models.guide;

import com.cisco.sfp.grid.kv2.model.api.Kv2PreviewAsset;
import com.cisco.sfp.grid.kv2.model.impl.Kv2PreviewAssetListImpl;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.core.model.DmEvent;

import java.io.Serializable;
import java.util.List;

/**
 * A list of preview assets in a particular row of the guide.
 */

public class PreviewAssetList extends Kv2PreviewAssetListImpl implements Serializable {
    private final transient Channel mChannel;

    public PreviewAssetList(Channel channel, List<DmEvent> events) {
        super();
        mChannel = channel;
        Asset asset;

        for (DmEvent event : events) {
            asset = (Asset) Asset.constructAssetFromEvent(event, Section.PREVIEW);
            assets.add((Kv2PreviewAsset) asset);
        }
    }

    /**
     * Hands each event to DmEvent.recycle, leaving the assets in place; call only when the row is
     * discarded.
     */
    public void recycle() {
        for(Kv2PreviewAsset previewAsset : assets){
            DmEvent.recycle(((PreviewAsset) previewAsset).getDmEvent());
        }
    }

    @Override
    public String toString() {
        return "Channel " + mChannel.toString() + " with " + assets.size() + " preview events";
    }
}
