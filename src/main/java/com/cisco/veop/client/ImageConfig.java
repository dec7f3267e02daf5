/*
 * Immutable holder for the rectangle an image is drawn into.
 */
package com.cisco.veop.client;

import android.graphics.Rect;

public class ImageConfig {
    public final Rect rect;

    public ImageConfig(final Rect rect) {
        this.rect = rect;
    }
}
