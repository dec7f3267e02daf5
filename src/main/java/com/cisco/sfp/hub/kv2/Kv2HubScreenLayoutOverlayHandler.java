/*
 * Picks the overlay image for the "kv2" screen layout from the asset: a sixteen-by-nine asset with
 * a null logo gets the no-logo image, and every other asset gets the logo image.
 */
package com.cisco.sfp.hub.kv2;

import android.content.Context;

import com.cisco.sfp.common.ScreenLayoutOverlayHandlerControllerBased;
import com.cisco.sfp.common.control2.ControllerEvent;
import com.cisco.sfp.common.misc.UxAsset;
import com.cisco.sfp.common.misc.UxItem;
import com.cisco.sfp.hub.kv2.control.Kv2HubController;
import com.cisco.sfp.hub.kv2.model.api.Kv2SixteenByNineAsset;

public class Kv2HubScreenLayoutOverlayHandler extends ScreenLayoutOverlayHandlerControllerBased {
   private static final String NO_LOGO = "K_Hub_results_nologo.png";
   private static final String LOGO = "K_Hub_results_logo.png";

   public Kv2HubScreenLayoutOverlayHandler(Context context, Kv2HubController controller) {
      super("kv2", context, controller);
   }

   @Override
   protected String getUri(UxItem uxItem, UxAsset asset, ControllerEvent event) {
      // Only a null logo counts as missing, so a sixteen-by-nine asset whose logo is an empty
      // string still gets LOGO.
      boolean noLogo = asset instanceof Kv2SixteenByNineAsset && ((Kv2SixteenByNineAsset) asset).getLogo() == null;
      return noLogo ? NO_LOGO : LOGO;
   }
}
