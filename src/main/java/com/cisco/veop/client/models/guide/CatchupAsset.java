/*
 * Guide asset for a catch-up event, built without a progress bar.
 */
package com.cisco.veop.client.models.guide;

import com.cisco.sfp.grid.kv2.model.api.Kv2CatchupAsset;
import com.cisco.veop.core.model.DmEvent;

public class CatchupAsset extends Asset implements Kv2CatchupAsset {

  CatchupAsset(DmEvent event) {
    super(event, false);
  }
}
