/*
 * Wraps one guide event as a preview tile, passing Asset whether its start time has already
 * passed.
 */
package com.cisco.veop.client.models.guide;

import com.cisco.sfp.grid.kv2.model.api.Kv2PreviewAsset;
import com.cisco.veop.core.model.DmEvent;

public class PreviewAsset extends Asset implements Kv2PreviewAsset {
    PreviewAsset(DmEvent event) {
        super(event, event.startTime < System.currentTimeMillis());
    }

}
