/*
 * Picture-and-label hub asset for a DM event: a 16:9 thumbnail, the title as line, the asset-text
 * param as message when present, the selected param when present, and the event's actions.
 */
package com.cisco.veop.client.models.mainhub;

import com.cisco.sfp.common.kv3.model.Kv3SelectableAsset;
import com.cisco.sfp.hub.kv2.model.impl.Kv2PicLabelAssetImpl;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.PosterRatio;
import com.cisco.veop.client.controllers.UxAssetController;

public class AssetPicLabel extends Kv2PicLabelAssetImpl implements Kv3SelectableAsset {

    public AssetPicLabel(DmEvent dmEvent) {
        assetContainer = ClientUiMapping.getEventThumbnailUri(dmEvent, PosterRatio.RATIO_16_9);
        line = dmEvent.getTitle();
        // The message is set only when the key exists; otherwise the asset keeps its inherited
        // message.
        if (dmEvent.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_ASSET_TEXT")) {
            setMessage((String)dmEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_ASSET_TEXT"));
        }

        if (dmEvent.extendedParams.containsKey("selected")) {
            // The selected param must hold a non-null Boolean for this cast and unboxing to
            // succeed.
            setSelected(((Boolean)dmEvent.extendedParams.get("selected")).booleanValue());
        }

        new UxAssetController(null, dmEvent).fillActions(actions);
    }
}
