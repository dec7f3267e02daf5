/*
 * Label hub asset for a DM event: title as line, the description param as message when present,
 * the selected param when present, and the event's actions from a UxAssetController.
 */
package com.cisco.veop.client.models.mainhub;

import com.cisco.sfp.common.kv3.model.Kv3SelectableAsset;
import com.cisco.sfp.hub.kv2.model.impl.Kv2LabelAssetImpl;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.client.controllers.UxAssetController;

public class AssetLabel extends Kv2LabelAssetImpl implements Kv3SelectableAsset {

    public AssetLabel(DmEvent dmEvent) {
        line = dmEvent.getTitle();

        if (dmEvent.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_DESCRIPTION")) {
            setMessage((String)dmEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_DESCRIPTION"));
        }

        if (dmEvent.extendedParams.containsKey("selected")) {
            // The selected param must hold a non-null Boolean for this cast and unboxing to
            // succeed.
            setSelected(((Boolean)dmEvent.extendedParams.get("selected")).booleanValue());
        }

        new UxAssetController(null, dmEvent).fillActions(actions);
    }
}
