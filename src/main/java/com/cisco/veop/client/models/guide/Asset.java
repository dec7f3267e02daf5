/*
 * Base for guide grid assets built from a DmEvent, with a factory that picks the subclass from the
 * guide section. The constructor copies title, time text, 16:9 thumbnail and actions from the
 * event, and adds a progress bar only for live events.
 */
package com.cisco.veop.client.models.guide;

import com.cisco.sfp.grid.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.grid.kv2.model.impl.Kv2ServiceAssetImpl;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.PosterRatio;
import com.cisco.veop.client.controllers.UxAssetController;

public class Asset extends Kv2ServiceAssetImpl {

  protected DmEvent mEvent;

  Asset(DmEvent event, boolean isLive) {
    this.mEvent = event;
    // A null event is still stored but leaves every UI field unset.
    if (event != null) {
      this.title = event.title;
      this.line = event.title;
      this.time = ClientUiMapping.getEventTimePriceWithIcons(event);
      this.assetContainer = ClientUiMapping.getEventThumbnailUri(this.mEvent, PosterRatio.RATIO_16_9);
      if (isLive) {
        this.progressBar = ClientUiMapping.getLiveTvEventProgress(event);
      }
      new UxAssetController(null, this.mEvent).fillActions(this.actions);
    }
  }

  public static Kv2UxAsset constructAssetFromEvent(DmEvent event, Section linearSection) {
    Asset asset = null;
    // CATCHUP and PREVIEW get their own subclasses, and any other section gets an OverviewAsset.
    switch (linearSection) {
      case CATCHUP:
        asset = new CatchupAsset(event);
        break;
      case PREVIEW:
        asset = new PreviewAsset(event);
        break;
      default:
        asset = new OverviewAsset(event);
        break;
    }
    return asset;
  }

  public DmEvent getDmEvent() {
    return this.mEvent;
  }
}
