package com.cisco.veop.client.ui.overlay;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * The layer over the video that holds the overlay items, placed on the area the video is output to.
 */
public class OverlayLayer extends FrameLayout {

    public OverlayLayer(Context context) {
        super(context);
    }

    public void addItem(OverlayItem item) {
        addView(item);
    }

    public void clearItems() {
        removeAllViews();
    }

    /**
     * The video output area, as the video renderers take their bounds: left, top, width and height.
     */
    public void setVideoOutputPosition(final Rect position) {
        post(new Runnable() {
            @Override
            public void run() {
                setPadding(position.left, position.top, Math.max(0, getWidth() - position.left - position.right),
                        Math.max(0, getHeight() - position.top - position.bottom));
            }
        });
    }
}
