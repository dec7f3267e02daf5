package com.cisco.sfp.message.model.impl.asset;

import com.cisco.sfp.message.model.api.asset.Asset;

/**
 * Base {@link com.cisco.sfp.message.model.api.asset.Asset} implementation
 */
public class AssetImpl extends com.cisco.sfp.common.model.impl.AssetImpl implements Asset {

}
