/*
 * Mutable 16:9 mixed asset that holds two plain strings. Setters store them and getters return
 * them unchanged. Nothing is validated, so each getter returns null until its setter runs; all
 * other state comes from Kv2MixedAssetImpl.
 */
package com.cisco.sfp.fullcontent.kv2.model.impl;

import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedSixteenByNineAsset;

public class Kv2MixedSixteenByNineAssetImpl extends Kv2MixedAssetImpl implements Kv2MixedSixteenByNineAsset {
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
