/*
 * Conversions an overview tile's branding supplies: the duration and start, a progress bar built
 * from Progress, time strings from start and duration, and display strings from thumbnails and
 * titles.
 */
package com.cisco.sfp.grid.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.api.Progress;

import java.util.Date;

public abstract interface Kv2OverviewAssetBranding
  extends Kv2Branding
{
  public abstract int durationToDuration(int duration);
  
  public abstract TimeShiftProgress progressToProgressBar(Progress progress);
  
  public abstract String[][] startAndDurationToTime(Date start, int duration);
  
  public abstract Date startToStart(Date start);
  
  public abstract String thumbnailsToAssetContainer(Iterable<BitmapMedia> thumbnails);
  
  public abstract String titleToLine(String title);
  
  public abstract String titleToTitle(String title);
}
