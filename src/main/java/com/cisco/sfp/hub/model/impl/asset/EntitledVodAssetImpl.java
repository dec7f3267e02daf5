/*
 * Adds an expiration date and a Progress to the hub's VOD asset base.
 */
package com.cisco.sfp.hub.model.impl.asset;

import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.hub.model.api.asset.EntitledVodAsset;

import java.util.Date;

public class EntitledVodAssetImpl extends VodAssetImpl implements EntitledVodAsset {

    /**
     * Date is mutable and is kept by reference, so later changes to the caller's Date object alter
     * this asset's expiration.
     */
    protected Date     expirationDate;
    protected Progress progress;

    @Override
    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    @Override
    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }
}
