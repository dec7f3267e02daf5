package com.cisco.sfp.message.model.api.asset;

/**
 * Asset to be contained by an {@link com.cisco.sfp.message.model.api.item.Item}.
 */
public interface Asset extends com.cisco.sfp.common.model.api.Asset {

}
