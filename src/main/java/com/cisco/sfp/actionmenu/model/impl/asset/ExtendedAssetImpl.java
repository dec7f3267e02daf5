/*
 * Adds a title, a short synopsis and a list of thumbnails to the base asset. Each text field holds
 * either a literal string or a string resource id. The getter prefers the literal and resolves the
 * id through the stored context only when asked.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.actionmenu.model.api.asset.ExtendedAsset;
import com.cisco.sfp.common.model.api.BitmapMedia;

import java.util.ArrayList;
import java.util.List;

public class ExtendedAssetImpl
    extends AssetImpl
    implements ExtendedAsset {

  /**
   * Exposed directly and returned uncopied by getThumbnails, so additions show up to every reader.
   */
  public final List<BitmapMedia> thumbnails = new ArrayList<>();

  /**
   * Subclasses that declare their own context hide this one, and only the two resource setters
   * here assign it.
   */
  protected transient Context context;

  protected String shortSynopsis;

  protected int shortSynopsisResId;

  protected String title;

  protected int titleResId;

  @Override
  public String getShortSynopsis() {
    return this.shortSynopsis != null ? this.shortSynopsis
        : this.context != null && this.shortSynopsisResId != 0 ? this.context.getString(this.shortSynopsisResId)
        : null;
  }

  public void setShortSynopsisResId(final Context context,
                                    final int resId) {
    this.context = context;
    this.shortSynopsisResId = resId;
  }

  public void setShortSynopsis(final String shortSynopsis) {
    this.shortSynopsis = shortSynopsis;
  }

  @Override
  public Iterable<BitmapMedia> getThumbnails() {
    return this.thumbnails;
  }

  @Override
  public String getTitle() {
    return this.title != null ? this.title : this.context != null && this.titleResId != 0 ? this.context.getString(this.titleResId)
        : null;
  }

  public void setTitleResId(final Context context,
                            final int resId) {
    this.context = context;
    this.titleResId = resId;
  }

  public void setTitle(final String title) {
    this.title = title;
  }
}
