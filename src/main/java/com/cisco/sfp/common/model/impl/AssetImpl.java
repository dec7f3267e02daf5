package com.cisco.sfp.common.model.impl;

import com.cisco.sfp.common.model.api.Asset;

/**
 * Default implementation for {@link Asset}
 */
public class AssetImpl extends ElementImpl implements Asset {
}
