/*
 * Adds live data to the linear asset base: a duration, a Progress, a recording flag and a start
 * date. A single set of fields serves both LiveAsset and LiveAssetRelated.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import com.cisco.sfp.actionmenu.model.api.asset.LiveAsset;
import com.cisco.sfp.actionmenu.model.api.asset.LiveAssetRelated;
import com.cisco.sfp.common.model.api.Progress;

import java.util.Date;

public class LiveAssetImpl
    extends LinearAssetImpl
    implements LiveAsset,
        LiveAssetRelated {

  /**
   * A primitive int, so an unset duration reads as 0, not null; this class fixes no unit for it.
   */
  protected int duration;

  protected Progress progress;

  /**
   * Boxed, so a null can mean the recording state is unknown, beside true and false.
   */
  protected Boolean recording;

  protected Date start;

  @Override
  public int getDuration() {
    return this.duration;
  }

  public void setDuration(final int duration) {
    this.duration = duration;
  }

  @Override
  public Progress getProgress() {
    return this.progress;
  }

  public void setProgress(final Progress progress) {
    this.progress = progress;
  }

  @Override
  public Boolean isRecording() {
    return this.recording;
  }

  public void setRecording(final Boolean recording) {
    this.recording = recording;
  }

  @Override
  public Date getStart() {
    return this.start;
  }

  public void setStart(final Date start) {
    this.start = start;
  }
}
