/*
 * Wraps a channel's catch-up events as guide assets. Every event passes through
 * Asset.constructAssetFromEvent with Section.CATCHUP, and recycle later returns those events to
 * DmEvent.recycle.
 */
package com.cisco.veop.client.models.guide;

import com.cisco.sfp.grid.kv2.model.api.Kv2CatchupAsset;
import com.cisco.sfp.grid.kv2.model.impl.Kv2CatchupAssetListImpl;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.core.model.DmEvent;

import java.io.Serializable;
import java.util.List;

public class CatchupAssetList extends Kv2CatchupAssetListImpl implements Serializable {

  /*
   * Fields
   */
  private final transient Channel mChannel;

  /*
   * Constructors
   */

  public CatchupAssetList(Channel channel, List<DmEvent> events) {
    mChannel = channel;
    for (DmEvent event : events) {
      // The cast holds because the CATCHUP section always yields a CatchupAsset.
      this.assets.add((CatchupAsset) Asset.constructAssetFromEvent(event, Section.CATCHUP));
    }
  }

  /*
   * Public methods
   */

  public void recycle() {
    for (Kv2CatchupAsset asset : this.assets) {
      DmEvent.recycle(((CatchupAsset) asset).getDmEvent());
    }
  }

  /*
   * Overridden methods
   */
  @Override
  public String toString() {
    return "Channel " + mChannel.toString() + " with " + this.assets.size() + " catch up events";
  }
}
