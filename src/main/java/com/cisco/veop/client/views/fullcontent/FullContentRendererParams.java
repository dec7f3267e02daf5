package com.cisco.veop.client.views.fullcontent;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ImageConfig;

/**
 * Full content layout parameters.
 */
public class FullContentRendererParams extends ClientUiCommon {
  // Logo dimensions
  private static final int LOGO_WIDTH  = 145; 
  private static final int LOGO_HEIGHT = 58;

  // Image configuration
  private static ImageConfig configRendererLogoChannel;

  /**
   * Initialize the layout parameters for FullContent.
   */
  public static void initialise() {
	  // The channel logo is rendered in a 145 x 58 rect at the origin. The getter returns null
	  // until this has run.
	  configRendererLogoChannel = new ImageConfig(makeRect(0, 0, LOGO_WIDTH, LOGO_HEIGHT));
  }

  /**
   * Fetch the layout parameters for the channel logo.
   * 
   * @return configuration parameters to use for rendering the channel logo.
   */
  public static ImageConfig getConfigRendererLogoChannel() {
    return configRendererLogoChannel;
  }


}
