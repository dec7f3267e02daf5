/*
 * Adds a single category string to the base asset, for catchup category entries.
 */
package com.cisco.sfp.grid.kv2.model.impl;

import com.cisco.sfp.grid.kv2.model.api.Kv2CatchupCategoryAsset;

public class Kv2CatchupCategoryAssetImpl extends Kv2UxAssetImpl
        implements Kv2CatchupCategoryAsset {

    protected String category;

    @Override
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
