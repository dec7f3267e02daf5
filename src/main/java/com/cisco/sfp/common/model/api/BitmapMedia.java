package com.cisco.sfp.common.model.api;

/**
 * Image that can be displayed.
 */
public interface BitmapMedia extends Media {
    /**
     * Height of the image (raw value, not the one to be displayed) in pixels or null if unknown.
     */
    public Integer getHeight();

    /**
     * Width of the image (raw value, not the one to be displayed) in pixels or null if unknown.
     */
    public Integer getWidth();


    /**
     * Display aspect ratio of the image.
     */
    public AspectRatio getAspectRatio();
}
