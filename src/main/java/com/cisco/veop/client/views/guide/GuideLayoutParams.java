/*
 * Holds the guide's channel-logo image configurations, one for focused and one for unfocused, both
 * built by initialise as 180 by 72 rectangles at the origin. Both getters return null until
 * initialise has run.
 */
package com.cisco.veop.client.views.guide;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ImageConfig;

public class GuideLayoutParams extends ClientUiCommon {
    /**
     * Package-visible, so other guide classes can read the logo size.
     */
    static final int LOGO_WIDTH  = 180;
    static final int LOGO_HEIGHT = 72;

    // Image configuration
    private static ImageConfig configRendererLogoChannelFocus;
    private static ImageConfig configRendererLogoChannelUnFocus;

    /**
     * Initialize the layout parameters for the Guide.
     */
    public static void initialise() {
        configRendererLogoChannelFocus = new ImageConfig(makeRect(0, 0, LOGO_WIDTH, LOGO_HEIGHT));
        configRendererLogoChannelUnFocus = new ImageConfig(makeRect(0, 0, LOGO_WIDTH, LOGO_HEIGHT));
    }


    public static ImageConfig getConfigRendererLogoChannelFocus() {
        return configRendererLogoChannelFocus;
    }

    public static ImageConfig getConfigRendererLogoChannelUnFocus() {
        return configRendererLogoChannelUnFocus;
    }
}
