/*
 * Adds a height, a width and an aspect ratio to the media base. The class has no setters, so its
 * protected fields can be written only from subclasses or from this package.
 */
package com.cisco.sfp.common.model.impl;

import com.cisco.sfp.common.model.api.AspectRatio;
import com.cisco.sfp.common.model.api.BitmapMedia;

/**
 * Default implementation for {@link BitmapMedia}
 */
public class BitmapMediaImpl extends MediaImpl implements BitmapMedia {
    /**
     * Boxed, so an unknown size stays null rather than reading as 0.
     */
    protected Integer height;
    protected Integer width;
    protected AspectRatio aspectRatio;

    @Override
    public Integer getHeight() {
        return height;
    }

    @Override
    public Integer getWidth() {
        return width;
    }

    @Override
    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }
}
