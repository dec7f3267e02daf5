/*
 * Item that gives the guide's catchup, overview and preview category lists.
 */
package com.cisco.sfp.grid.kv2.model.api;

public interface Kv2CategoryItem extends Kv2UxItem {

    Kv2CatchupCategoryAssetList getCatchup();

    Kv2OverviewCategoryAssetList getOverview();

    Kv2PreviewCategoryAssetList getPreview();
}
