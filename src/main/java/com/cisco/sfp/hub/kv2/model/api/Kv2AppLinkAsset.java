/*
 * Adds container, subtitle, channel name, icon and a boxed Integer colour to the metadata asset
 * contract.
 */
package com.cisco.sfp.hub.kv2.model.api;

public interface Kv2AppLinkAsset extends Kv2MetadataAsset {

    String getAssetContainer();
    String getSubTitle();
    String getChannelName();
    String getIcon();
    Integer getColor();
}
