/*
 * Timeline asset that also exposes the DmEvent it was built from.
 */
package com.cisco.veop.client.models.timeline;

import com.cisco.sfp.timeline.kv2.model.api.Kv2UxAsset;
import com.cisco.veop.core.model.DmEvent;

public interface IAsset extends Kv2UxAsset {

    DmEvent getDmEvent();

}
