/*
 * Enumerates the three poster shapes: two aspect ratios and billboard.
 */
package com.cisco.veop.client;

public enum PosterRatio {
    RATIO_2_3,
    RATIO_16_9,
    RATIO_BILLBOARD
}
