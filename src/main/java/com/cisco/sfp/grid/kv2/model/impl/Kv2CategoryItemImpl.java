/*
 * Holds three category asset lists for one UX item (catchup, overview and preview), each in its
 * own field with a plain getter and setter. Every field starts null. Each setter stores the given
 * reference as is, so readers see null until that list is assigned.
 */
package com.cisco.sfp.grid.kv2.model.impl;

import com.cisco.sfp.grid.kv2.model.api.Kv2CatchupCategoryAssetList;
import com.cisco.sfp.grid.kv2.model.api.Kv2CategoryItem;
import com.cisco.sfp.grid.kv2.model.api.Kv2OverviewCategoryAssetList;
import com.cisco.sfp.grid.kv2.model.api.Kv2PreviewCategoryAssetList;

public class Kv2CategoryItemImpl extends Kv2UxItemImpl
        implements Kv2CategoryItem {
    
    /**
     * Replaced wholesale on each setCatchup call; a later call drops the earlier list.
     */
    protected Kv2CatchupCategoryAssetList catchup;
    
    @Override
    public Kv2CatchupCategoryAssetList getCatchup() {
        return catchup;
    }
    
    public void setCatchup(Kv2CatchupCategoryAssetList catchup) {
        this.catchup = catchup;
    }
    
    protected Kv2OverviewCategoryAssetList overview;
    
    @Override
    public Kv2OverviewCategoryAssetList getOverview() {
        return overview;
    }
    
    public void setOverview(Kv2OverviewCategoryAssetList overview) {
        this.overview = overview;
    }
    
    protected Kv2PreviewCategoryAssetList preview;
    
    @Override
    public Kv2PreviewCategoryAssetList getPreview() {
        return preview;
    }
    
    public void setPreview(Kv2PreviewCategoryAssetList preview) {
        this.preview = preview;
    }
}
