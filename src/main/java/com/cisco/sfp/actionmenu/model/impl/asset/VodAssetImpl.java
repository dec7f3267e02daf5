/*
 * Describes a video-on-demand asset, adding channel logos, a channel name, a duration and a genre
 * to the extended asset's title, synopsis and thumbnails. The channel name and the genre each take
 * a literal or a string resource, and their getters prefer the literal.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.actionmenu.model.api.asset.VodAsset;
import com.cisco.sfp.common.model.api.Media;

import java.util.ArrayList;
import java.util.List;

public class VodAssetImpl
    extends ExtendedAssetImpl
    implements VodAsset {

  public final List<Media> channelLogos = new ArrayList<>();

  /**
   * Shared by setChannelNameResId and setGenreResId, so the context from the later call resolves
   * both ids. It also hides ExtendedAssetImpl's context, which title resources still use.
   */
  protected transient Context context;

  protected String channelName;

  protected int channelNameResId;

  /**
   * Primitive, so an unset duration reads 0.
   */
  protected int duration;

  protected String genre;

  protected int genreResId;

  @Override
  public Iterable<Media> getChannelLogos() {
    return this.channelLogos;
  }

  @Override
  public String getChannelName() {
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

  @Override
  public int getDuration() {
    return this.duration;
  }

  public void setDuration(final int duration) {
    this.duration = duration;
  }

  @Override
  public String getGenre() {
    return this.genre != null ? this.genre : this.context != null && this.genreResId != 0 ? this.context.getString(this.genreResId)
        : null;
  }

  public void setGenreResId(final Context context,
                            final int resId) {
    this.context = context;
    this.genreResId = resId;
  }

  public void setGenre(final String genre) {
    this.genre = genre;
  }
}
