package com.cisco.sfp.common.model.api;

/**
 * Enum that represents the aspect ratio of a {@link Media}.
 */
public enum AspectRatio {
    /**
     * Aspect ratio 2/3
     */
    _2_3,
    /**
     * Aspect ratio 16/9
     */
    _16_9;
}
