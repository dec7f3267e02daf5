/*
 * Mutable 16:9 asset that adds asset-container and line strings to the non-label base
 * implementation. The plain setters fill these fields, and the getters serve the renderer
 * contracts.
 */
package com.cisco.sfp.filter.kv2.model.impl;

import com.cisco.sfp.filter.kv2.model.api.Kv2SixteenByNineAsset;

public class Kv2SixteenByNineAssetImpl extends Kv2NonLabelAssetImpl implements Kv2SixteenByNineAsset {

    /**
     * Stays null until setAssetContainer is called, and the getter returns it as stored.
     */
    protected String assetContainer;

    @Override
    public String getAssetContainer() {
        return assetContainer;
    }

    public void setAssetContainer(String assetContainer) {
        this.assetContainer = assetContainer;
    }

    protected String line;

    @Override
    public String getLine() {
        return this.line;
    }

    public void setLine(String value) {
        this.line = value;
    }
}
