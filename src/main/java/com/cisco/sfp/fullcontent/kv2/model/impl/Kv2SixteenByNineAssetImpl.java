/*
 * Mutable 16:9 asset that holds the asset-container and line strings. Setters store each one and
 * getters return it unchanged. Nothing is validated, so each getter returns null until its setter
 * is called; the rest comes from Kv2NonLabelAssetImpl.
 */
package com.cisco.sfp.fullcontent.kv2.model.impl;

import com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineAsset;

public class Kv2SixteenByNineAssetImpl extends Kv2NonLabelAssetImpl implements Kv2SixteenByNineAsset {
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
