package com.cisco.sfp.common.model.api;

/**
 * Multimedia element (Image, video, etc) that can be consumed.
 */
public interface Media {
    /**
     * Media uri.
     */
    public String getUri();
}
