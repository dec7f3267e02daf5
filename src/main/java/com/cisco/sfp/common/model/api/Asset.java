package com.cisco.sfp.common.model.api;

/**
 * Asset that represents a unit of video distributed by a provider.
 */
public interface Asset extends Element {
}
