/*
 * Shows full-content events as 2:3 poster assets within a MenuCategory. The nested Asset fills the
 * same UI fields as the 16:9 variant from its event (title, time and price, progress, channel logo
 * and name) but requests a 2:3 thumbnail. Placeholder slots are plain Kv2TwoByThreeAssetImpl
 * objects without an event. Unlike the 16:9 category, newAsset ignores the controller it is passed
 * and builds its own for the event.
 */
package com.cisco.veop.client.models.fullcontent;

import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeItem;
import com.cisco.sfp.fullcontent.kv2.model.impl.Kv2TwoByThreeAssetImpl;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.PosterRatio;
import com.cisco.veop.client.api.ActionMapper;
import com.cisco.veop.client.branding.k.KClientBinder;
import com.cisco.veop.client.controllers.UxAssetController;
import com.cisco.veop.client.models.ux.FullContentModel;
import com.cisco.veop.client.views.fullcontent.FullContentRendererParams;

public class MenuCategory_2_3 extends MenuCategory<Kv2TwoByThreeAsset> implements Kv2TwoByThreeItem {

  /*
   * 2 on 3 Asset definition
   */
  static class Asset extends Kv2TwoByThreeAssetImpl implements IEventWrapper {

    final DmEvent event;

    Asset(DmEvent event, ActionMapper mapper) {
      this.event = event;
      this.title = event.getTitle();
      this.line = title;
      this.time = ClientUiMapping.getEventTimePriceWithIcons(event);
      this.progressBar = ClientUiMapping.getEventProgress(event);
      // Element 0 is the logo URI and element 1 the channel name.
      String[] logoUriName = ClientUiMapping.getChannelLogoUriAndName(null, event);
      this.logo = logoUriName[0];
      this.channel = logoUriName[1];
      // The renderer's channel-logo setting is passed for both arguments of the logo registration.
      KClientBinder.addUriLogo(this.logo, FullContentRendererParams.getConfigRendererLogoChannel(), FullContentRendererParams.getConfigRendererLogoChannel());
      this.assetContainer = ClientUiMapping.getEventThumbnailUri(event, PosterRatio.RATIO_2_3);
      mapper.fillActions(actions);
    }

    @Override
    public DmEvent getEvent() {
      return event;
    }

    @Override
    public String getAssetFormat() {
      return "2_by_3";
    }

    public String[][] getInfo() {
      return this.time;
    }

  }

  /*
   * Constructors
   */

  public MenuCategory_2_3(FullContentModel parent, String name, boolean selected, ActionMapper mapper) {
    super(parent, name, selected, mapper);
  }

  @Override
  protected Kv2TwoByThreeAsset newEmptyAsset() {
    return new Kv2TwoByThreeAssetImpl();
  }

  @Override
  protected Kv2TwoByThreeAsset newAsset(DmEvent event, UxAssetController controller) {
    // The passed controller goes unused; a new UxAssetController for the same event supplies the
    // actions.
    return new Asset(event, new UxAssetController(null, event));
  }
}
