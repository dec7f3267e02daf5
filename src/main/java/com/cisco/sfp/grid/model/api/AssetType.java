package com.cisco.sfp.grid.model.api;

/**
 * Selects which of an item's three asset lists is shown, through getDefaultAssetList.
 */
public enum AssetType {

    /**
     *  When asset selector panel is showing recorded assets.
     */
    Catchup,

    /**
     * When asset selector panel is showing assets in preview mode.
     */
    Preview,

    /**
     * When asset selector panel is showing assets in overview mode.
     */
    Overview
}
