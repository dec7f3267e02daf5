/*
 * Overlay that loads the single layout image named when it is constructed.
 */
package com.cisco.sfp.common;

import android.content.Context;

public class SimpleScreenLayoutOverlayHandler extends ScreenLayoutOverlayHandler  {

    public SimpleScreenLayoutOverlayHandler(String branding, Context context, String screenLayoutFileName) {
        super(branding, context);
        setUri(screenLayoutFileName);

    }
}
