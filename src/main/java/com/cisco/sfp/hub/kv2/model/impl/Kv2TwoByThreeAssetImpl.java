/*
 * Holds the asset container, line and title strings for a Kv2TwoByThreeAsset. It builds on this
 * package's Kv2UxAssetImpl rather than on Kv2MetadataAssetImpl, which the sixteen-by-nine holder
 * uses. Every field is null until its setter runs, and each getter returns the stored reference
 * unchanged.
 */
package com.cisco.sfp.hub.kv2.model.impl;

import com.cisco.sfp.hub.kv2.model.api.Kv2TwoByThreeAsset;

public class Kv2TwoByThreeAssetImpl extends Kv2UxAssetImpl implements Kv2TwoByThreeAsset {

    protected String assetContainer;
    protected String line;
    protected String title;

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

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
