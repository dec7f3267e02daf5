/*
 * Related-asset variant adding two mutable strings, assetContainer and line. Each getter returns
 * the value exactly as last set, or null before any setter call.
 */
package com.cisco.sfp.actionmenu.kv2.model.impl;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedSixteenByNineAsset;

public class Kv2RelatedSixteenByNineAssetImpl extends Kv2RelatedAssetImpl implements Kv2RelatedSixteenByNineAsset {

    protected String assetContainer;
    protected String line;

    @Override
    public String getAssetContainer() {
        return assetContainer;
    }

    public void setAssetContainer(String value) {
        assetContainer = value;
    }

    @Override
    public String getLine() {
        return line;
    }

    public void setLine(String value) {
        line = value;
    }
}
