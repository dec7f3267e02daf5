/*
 * Adds a category string that getCategory returns as Kv2CategoryAsset requires; it is null until
 * setCategory is called.
 */
package com.cisco.sfp.timeline.kv2.model.impl;

import com.cisco.sfp.timeline.kv2.model.api.Kv2CategoryAsset;

public class Kv2CategoryAssetImpl extends Kv2UxAssetImpl implements Kv2CategoryAsset {

    protected String category;

    @Override
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
