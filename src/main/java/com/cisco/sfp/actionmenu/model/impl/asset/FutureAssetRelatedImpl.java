/*
 * Gives a related linear asset the same duration, scheduled flag and start date as the future
 * asset type, keeping its own copies of these fields.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import com.cisco.sfp.actionmenu.model.api.asset.FutureAssetRelated;

import java.util.Date;

public class FutureAssetRelatedImpl
    extends LinearAssetRelatedImpl
    implements FutureAssetRelated {

  protected int duration;

  protected Boolean scheduled;

  /**
   * Stores the caller's Date itself, so later changes to that object also change what getStart
   * returns.
   */
  protected Date start;

  @Override
  public int getDuration() {
    return this.duration;
  }

  public void setDuration(final int duration) {
    this.duration = duration;
  }

  @Override
  public Boolean isScheduled() {
    return this.scheduled;
  }

  public void setScheduled(final Boolean scheduled) {
    this.scheduled = scheduled;
  }

  @Override
  public Date getStart() {
    return this.start;
  }

  public void setStart(final Date start) {
    this.start = start;
  }
}
