/*
 * Extends Kv2LabelAssetImpl with one asset container string, returned as last set and null until
 * then.
 */
package com.cisco.sfp.hub.kv2.model.impl;

import com.cisco.sfp.hub.kv2.model.api.Kv2PicLabelAsset;

public class Kv2PicLabelAssetImpl extends Kv2LabelAssetImpl implements Kv2PicLabelAsset {

    protected String assetContainer;

    @Override
    public String getAssetContainer() {
        return assetContainer;
    }

    public void setAssetContainer(String assetContainer) {
        this.assetContainer = assetContainer;
    }

}
