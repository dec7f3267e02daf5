/*
 * Adds an expiration date and a Progress to the VOD asset base. A single set of fields serves both
 * the EntitledVodAsset and the EntitledVodAssetRelated interface.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import com.cisco.sfp.actionmenu.model.api.asset.EntitledVodAsset;
import com.cisco.sfp.actionmenu.model.api.asset.EntitledVodAssetRelated;
import com.cisco.sfp.common.model.api.Progress;

import java.util.Date;

public class EntitledVodAssetImpl
    extends VodAssetImpl
    implements EntitledVodAsset,
        EntitledVodAssetRelated {

  /**
   * Date is mutable and is kept by reference, so later changes to the caller's Date object change
   * this asset's expiration.
   */
  protected Date expirationDate;

  protected Progress progress;

  @Override
  public Date getExpirationDate() {
    return this.expirationDate;
  }

  public void setExpirationDate(final Date expirationDate) {
    this.expirationDate = expirationDate;
  }

  @Override
  public Progress getProgress() {
    return this.progress;
  }

  public void setProgress(final Progress progress) {
    this.progress = progress;
  }
}
