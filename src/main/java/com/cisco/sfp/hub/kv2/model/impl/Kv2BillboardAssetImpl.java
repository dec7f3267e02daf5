/*
 * Mutable holder that adds an asset container string and a line string to the fields inherited
 * from Kv2MetadataAssetImpl. Each getter returns exactly what its setter last stored, and null
 * before any set.
 */
package com.cisco.sfp.hub.kv2.model.impl;

import com.cisco.sfp.hub.kv2.model.api.Kv2BillboardAsset;

public class Kv2BillboardAssetImpl extends Kv2MetadataAssetImpl implements Kv2BillboardAsset {

    protected String assetContainer;
    protected String line;

    @Override
    public String getAssetContainer() {
        return assetContainer;
    }

    public void setAssetContainer(String assetContainer) {
        this.assetContainer = assetContainer;
    }

    @Override
    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

}
