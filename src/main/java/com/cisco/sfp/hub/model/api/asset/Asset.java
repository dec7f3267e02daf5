package com.cisco.sfp.hub.model.api.asset;

/**
 * Main interface for all models used within the hub model. This includes all asset interfaces.
 */
public interface Asset extends com.cisco.sfp.common.model.api.Asset {

}
