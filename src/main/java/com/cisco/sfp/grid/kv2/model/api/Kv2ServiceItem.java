/*
 * One channel row: its name, logo and number, its catchup, overview and preview lists, and a
 * Kv2AssetType returned by getDefaultAssetList.
 */
package com.cisco.sfp.grid.kv2.model.api;

public interface Kv2ServiceItem extends Kv2UxItem {

    String getChannel();

    Kv2CatchupAssetList getCatchup();

    String getLogo();

    String[][] getNumber();

    Kv2OverviewAssetList getOverview();

    Kv2PreviewAssetList getPreview();

    Kv2AssetType getDefaultAssetList();
}
