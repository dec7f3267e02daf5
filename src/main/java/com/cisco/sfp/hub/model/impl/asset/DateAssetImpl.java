/*
 * Asset carrying one Date, which is null until setDate runs; getDate returns the stored object
 * itself.
 */
package com.cisco.sfp.hub.model.impl.asset;

import com.cisco.sfp.hub.model.api.asset.DateAsset;

import java.util.Date;

public class DateAssetImpl extends AssetImpl implements DateAsset {

    protected Date date;

    @Override
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
