/*
 * Adds recording data to the linear asset base: a broadcast date, a recorded date, a Progress and
 * a RecordState. A single set of fields serves both RecordAsset and RecordAssetRelated.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import com.cisco.sfp.actionmenu.model.api.asset.RecordAsset;
import com.cisco.sfp.actionmenu.model.api.asset.RecordAssetRelated;
import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.common.model.api.RecordState;

import java.util.Date;

public class RecordAssetImpl
    extends LinearAssetImpl
    implements RecordAsset,
        RecordAssetRelated {

  /**
   * The broadcast and recorded dates are separate, and nothing orders or links them. Each is held
   * by reference and is null until set.
   */
  protected Date broadcastDate;

  protected Progress progress;

  /**
   * Null until set; this class never assigns a default RecordState.
   */
  protected RecordState recordState;

  protected Date recordedDate;

  @Override
  public Date getBroadcastDate() {
    return this.broadcastDate;
  }

  public void setBroadcastDate(final Date broadcastDate) {
    this.broadcastDate = broadcastDate;
  }

  @Override
  public Progress getProgress() {
    return this.progress;
  }

  public void setProgress(final Progress progress) {
    this.progress = progress;
  }

  @Override
  public RecordState getRecordState() {
    return this.recordState;
  }

  public void setRecordState(final RecordState recordState) {
    this.recordState = recordState;
  }

  @Override
  public Date getRecordedDate() {
    return this.recordedDate;
  }

  public void setRecordedDate(final Date recordedDate) {
    this.recordedDate = recordedDate;
  }
}
