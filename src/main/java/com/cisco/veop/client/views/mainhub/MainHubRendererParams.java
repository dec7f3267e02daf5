package com.cisco.veop.client.views.mainhub;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ImageConfig;

/**
 * Holds Main Hub UI related common parameters used to configure channel logo images.
 * These parameters are static and the same {@link ImageConfig} is returned every time.
 */
public class MainHubRendererParams extends ClientUiCommon
{
    // region renderer configs

    private static final int LOGO_FOCUS_WIDTH = 145;
    /**
     * Both logo sizes keep a 2.5:1 ratio: 145/58 and 90/36.
     */
    private static final int LOGO_FOCUS_HEIGHT = 58;
    private static final int LOGO_UNFOCUS_WIDTH = 90;
    private static final int LOGO_UNFOCUS_HEIGHT = 36;

    private static ImageConfig configRendererLogoChannelFocus;
    private static ImageConfig configRendererLogoChannelUnFocus;

    /**
     * This must run before the getters, which return null until then. Each call replaces both
     * configs with new instances.
     */
    public static void initialise()
    {
        configRendererLogoChannelFocus = new ImageConfig(makeRect(0, 0, LOGO_FOCUS_WIDTH, LOGO_FOCUS_HEIGHT));
        configRendererLogoChannelUnFocus = new ImageConfig(makeRect(0, 0, LOGO_UNFOCUS_WIDTH, LOGO_UNFOCUS_HEIGHT));
    }

    public static ImageConfig getConfigRendererLogoChannelFocus()
    {
        return configRendererLogoChannelFocus;
    }

    public static ImageConfig getConfigRendererLogoChannelUnFocus()
    {
        return configRendererLogoChannelUnFocus;
    }
    // endregion renderer configs
}
