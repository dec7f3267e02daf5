/*
 * Adds the same price field to a related VOD asset, with its own copies of the price state.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.actionmenu.model.api.asset.UnEntitledVodAssetRelated;

public class UnEntitledVodAssetRelatedImpl
    extends VodAssetRelatedImpl
    implements UnEntitledVodAssetRelated {

  protected transient Context context;

  protected String price;

  protected int priceResId;

  @Override
  public String getPrice() {
    // With the price unset, a context and a nonzero priceResId, the price is read from resources
    // on every call; with a resource id of 0 it is null.
    return this.price != null ? this.price : this.context != null && this.priceResId != 0 ? this.context.getString(this.priceResId)
        : null;
  }

  public void setPriceResId(final Context context,
                            final int resId) {
    this.context = context;
    this.priceResId = resId;
  }

  public void setPrice(final String price) {
    this.price = price;
  }
}
