package com.cisco.sfp.common.model.impl;

import com.cisco.sfp.common.model.api.VectorMedia;

/**
 * Default implementation for {@link VectorMedia}
 */
public class VectorMediaImpl extends MediaImpl implements VectorMedia {
}
