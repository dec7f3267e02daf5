package com.cisco.sfp.common.model.api;

/**
 * Vector graphic that can be displayed.
 */
public interface VectorMedia extends Media {
}
