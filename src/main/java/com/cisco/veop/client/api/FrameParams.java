package com.cisco.veop.client.api;

import android.graphics.Rect;

/**
 * content frame parameters: border color, border style, opaque/transparent area, and other
 * representation attributes.
 */
public final class FrameParams {
    private final int colorTop;
    private final int colorBottom;
    private final boolean enableOperatorLogo;
    private final FrameStyle style;
    private final Rect bounds = new Rect();

    public FrameParams(FrameStyle style, int colorTop, int colorBottom,
            boolean enableOperatorLogo, Rect opaqueArea) {
        this.colorTop = colorTop;
        this.colorBottom = colorBottom;
        this.style = style;
        this.enableOperatorLogo = enableOperatorLogo;
        // Rect.set copies the coordinates, so later changes to the caller's Rect do not move this
        // frame.
        bounds.set(opaqueArea);
    }

    /**
     * With no opaque area given, bounds stays an empty rectangle.
     */
    public FrameParams(FrameStyle style, int colorTop, int colorBottom, boolean enableOperatorLogo) {
        this(style, colorTop, colorBottom, enableOperatorLogo, new Rect());
    }

    public FrameParams(FrameStyle style, int colorTop, int colorBottom) {
        // The operator logo is disabled unless requested explicitly.
        this(style, colorTop, colorBottom, false);
    }

    /**
     * @return the visibilty of operator logo. Returns "true" if the logo is enabled, "false"
     *         otherwise
     */
    public boolean isEnableOperatorLogo() {
        return enableOperatorLogo;
    }

    /**
     * @return the frame style
     * @see {@link FrameStyle}
     */
    public FrameStyle getStyle() {
        return style;
    }

    public int getColorTop() {
        return colorTop;
    }

    public int getColorBottom() {
        return colorBottom;
    }

    /**
     * Returns the internal Rect itself, so a caller that modifies it changes this frame's bounds.
     */
    public Rect getBounds() {
        return bounds;
    }

}
