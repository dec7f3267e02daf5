/*
 * Holds the channel logo image configs for the focused and unfocused timeline renderers, both
 * built on the same 180 by 72 rectangle at the origin. The getters return null until initialise
 * has run, and each later call replaces both configs.
 */
package com.cisco.veop.client.views.timeline;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ImageConfig;

public class TimelineLayoutParams extends ClientUiCommon {

    private static ImageConfig configRendererLogoChannelFocus;
    private static ImageConfig configRendererLogoChannelUnFocus;

    public static ImageConfig getConfigRendererLogoChannelFocus() {
        return configRendererLogoChannelFocus;
    }

    public static ImageConfig getConfigRendererLogoChannelUnFocus() {
        return configRendererLogoChannelUnFocus;
    }

    static final int LOGO_WIDTH = 180;
    static final int LOGO_HEIGHT = 72;

    /**
     * Creates the channel logo image configs for the focused and unfocused states.
     */
    public static void initialise() {
        configRendererLogoChannelFocus = new ImageConfig(makeRect(0, 0, LOGO_WIDTH, LOGO_HEIGHT));
        configRendererLogoChannelUnFocus = new ImageConfig(makeRect(0, 0, LOGO_WIDTH, LOGO_HEIGHT));
    }
}
