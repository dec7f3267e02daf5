/*
 * Extends VodAssetImpl with a duration and a price, the price given as a literal or as a string
 * resource resolved through a context.
 */
package com.cisco.sfp.fullcontent.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.fullcontent.model.api.asset.UnEntitledVodAsset;

public class UnEntitledVodAssetImpl extends VodAssetImpl implements UnEntitledVodAsset{
    protected int duration;
    protected String price;
    protected int priceResId;
    /**
     * Hides the contexts in VodAssetImpl and AssetImpl; only setPriceResId sets it, so getPrice
     * depends on that call's context.
     */
    protected transient Context context;

    @Override
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String getPrice() {
        return this.price != null ? this.price : (context != null && priceResId != 0 ? context.getString(priceResId) : null);
    }

    public void setPriceResId(Context context, int priceResId) {
        this.context = context;
        this.priceResId = priceResId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
