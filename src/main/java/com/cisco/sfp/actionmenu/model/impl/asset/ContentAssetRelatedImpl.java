/*
 * A related asset that also carries channel logos and a channel name, the name coming from a
 * literal or from a string resource resolved on read.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.actionmenu.model.api.asset.ContentAssetRelated;
import com.cisco.sfp.common.model.api.Media;

import java.util.ArrayList;
import java.util.List;

public class ContentAssetRelatedImpl
    extends AssetRelatedImpl
    implements ContentAssetRelated {

  /**
   * Returned as is by getChannelLogos, so callers fill this public list directly and every reader
   * sees later edits.
   */
  public final List<Media> channelLogos = new ArrayList<>();

  protected transient Context context;

  protected String channelName;

  protected int channelNameResId;

  @Override
  public Iterable<Media> getChannelLogos() {
    return this.channelLogos;
  }

  @Override
  public String getChannelName() {
    // Returns null when neither a literal nor a context with a nonzero resource id was set.
    return this.channelName != null ? this.channelName : this.context != null && this.channelNameResId != 0
        ? this.context.getString(this.channelNameResId) : null;
  }

  public void setChannelNameResId(final Context context,
                                  final int resId) {
    this.context = context;
    this.channelNameResId = resId;
  }

  public void setChannelName(final String channelName) {
    this.channelName = channelName;
  }
}
