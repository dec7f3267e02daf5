/*
 * Adds a category string to the base asset; Kv2OverviewCategoryAssetImpl builds on this class.
 */
package com.cisco.sfp.grid.kv2.model.impl;

import com.cisco.sfp.grid.kv2.model.api.Kv2LeftAnchorCategoryAsset;

public class Kv2LeftAnchorCategoryAssetImpl extends Kv2UxAssetImpl
        implements Kv2LeftAnchorCategoryAsset {

    protected String category;

    @Override
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
