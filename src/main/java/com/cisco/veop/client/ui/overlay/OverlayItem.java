package com.cisco.veop.client.ui.overlay;

import android.content.Context;
import android.view.View;

/**
 * A view shown over the video, in the video's output area (see OverlayLayer).
 */
public class OverlayItem extends View {

    public OverlayItem(Context context) {
        super(context);
    }
}
