/*
 * Holds one service entry: channel name, logo, a two-dimensional number table, and three separate
 * asset lists for catchup, overview and preview. It also holds a Kv2AssetType named
 * defaultAssetList. Each field is set and read on its own. Nothing here checks that the list the
 * type names is present, or that only one list is filled.
 */
package com.cisco.sfp.grid.kv2.model.impl;

import com.cisco.sfp.grid.kv2.model.api.Kv2AssetType;
import com.cisco.sfp.grid.kv2.model.api.Kv2CatchupAssetList;
import com.cisco.sfp.grid.kv2.model.api.Kv2OverviewAssetList;
import com.cisco.sfp.grid.kv2.model.api.Kv2PreviewAssetList;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceItem;

public class Kv2ServiceItemImpl extends Kv2UxItemImpl
        implements Kv2ServiceItem {

    protected String channel;

    @Override
    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    protected Kv2CatchupAssetList catchup;

    @Override
    public Kv2CatchupAssetList getCatchup() {
        return catchup;
    }

    public void setCatchup(Kv2CatchupAssetList catchup) {
        this.catchup = catchup;
    }

    protected String logo;

    @Override
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * A two-dimensional table, not a single value. It is kept by reference, so the caller's array
     * is shared.
     */
    protected String[][] number;

    @Override
    public String[][] getNumber() {
        return number;
    }

    public void setNumber(String[][] number) {
        this.number = number;
    }

    protected Kv2OverviewAssetList overview;

    @Override
    public Kv2OverviewAssetList getOverview() {
        return overview;
    }

    public void setOverview(Kv2OverviewAssetList overview) {
        this.overview = overview;
    }

    protected Kv2PreviewAssetList preview;

    @Override
    public Kv2PreviewAssetList getPreview() {
        return preview;
    }

    public void setPreview(Kv2PreviewAssetList preview) {
        this.preview = preview;
    }

    /**
     * Nothing here ties this value to which of catchup, overview or preview is non-null.
     */
    protected Kv2AssetType defaultAssetList;

    @Override
    public Kv2AssetType getDefaultAssetList() {
        return defaultAssetList;
    }

    public void setDefaultAssetList(Kv2AssetType defaultAssetList) {
        this.defaultAssetList = defaultAssetList;
    }
}
