/*
 * Conversions a preview tile's branding supplies: a progress bar built from Progress, time strings
 * from start and duration, and display strings from thumbnails and titles. Unlike the overview
 * branding, it declares no separate duration or start conversion.
 */
package com.cisco.sfp.grid.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.api.Progress;

import java.util.Date;

public abstract interface Kv2PreviewAssetBranding
  extends Kv2Branding
{
  public abstract TimeShiftProgress progressToProgressBar(Progress progress);
  
  public abstract String[][] startAndDurationToTime(Date start, int duration);
  
  public abstract String thumbnailsToAssetContainer(Iterable<BitmapMedia> thumbnails);
  
  public abstract String titleToLine(String title);
  
  public abstract String titleToTitle(String title);
}
