/*
 * Adds a price to the VOD asset, given either as literal text or as a string resource read through
 * a Context.
 */
package com.cisco.sfp.hub.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.hub.model.api.asset.UnEntitledVodAsset;

public class UnEntitledVodAssetImpl extends VodAssetImpl implements UnEntitledVodAsset {

    protected transient Context context;
    protected String price;
    protected int    priceResId;

    @Override
    public String getPrice() {
        // A literal price wins. A resource lookup needs both a context and a nonzero id, otherwise
        // the result is null.
        return price != null ? price : context != null && priceResId != 0 ? context.getString(priceResId) : null;
    }

    public void setPriceResId(Context context, int resId) {
        this.context = context;
        priceResId = resId;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
