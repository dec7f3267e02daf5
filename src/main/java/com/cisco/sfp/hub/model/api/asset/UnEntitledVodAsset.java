package com.cisco.sfp.hub.model.api.asset;

/**
 * Counterpart of EntitledVodAsset: it carries a price instead of an expiration date and progress.
 */
public interface UnEntitledVodAsset extends VodAsset {

    /**
     * @return the price of the asset, formatted including currency and comma or decimal point.
     */
    String getPrice();
}
