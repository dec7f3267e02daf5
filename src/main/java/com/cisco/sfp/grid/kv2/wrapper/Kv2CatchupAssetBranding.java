/*
 * Conversions a catchup tile's branding supplies, turning an asset's thumbnails and title into
 * display strings.
 */
package com.cisco.sfp.grid.kv2.wrapper;

import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.BitmapMedia;

public abstract interface Kv2CatchupAssetBranding
  extends Kv2Branding
{
  public abstract String thumbnailsToAssetContainer(Iterable<BitmapMedia> thumbnails);
  
  public abstract String titleToLine(String title);
  
  public abstract String titleToTitle(String title);
}
