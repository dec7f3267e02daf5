/*
 * Holds the image config for a channel logo in the filter renderer, built once by initialise() and
 * kept in a static field. Until initialise() runs, the getter returns null.
 */
package com.cisco.veop.client.views.filter;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ImageConfig;

public class FilterRendererParams extends ClientUiCommon
{
   private static final int LOGO_WIDTH = 145;
   private static final int LOGO_HEIGHT = 58;
   private static ImageConfig configRendererLogoChannel;

   // ----------------------------------------------------------------------
   public static void initialise()
   {
      // The logo area is a 145 by 58 rectangle placed at the origin, so any offset must come from
      // wherever it is drawn.
      configRendererLogoChannel = new ImageConfig(makeRect(0,
                                                           0,
                                                           LOGO_WIDTH,
                                                           LOGO_HEIGHT));
   }

   // ----------------------------------------------------------------------
   public static ImageConfig getConfigRendererLogoChannel()
   {
      return configRendererLogoChannel;
   }
}
