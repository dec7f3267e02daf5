/*
 * Adds a genre, given as a literal or a string resource, to an extended asset; the literal takes
 * precedence when both are set.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.actionmenu.model.api.asset.ApplicationAsset;

public class ApplicationAssetImpl
    extends ExtendedAssetImpl
    implements ApplicationAsset {

  /**
   * Hides the inherited context field, so only setGenreResId feeds this one, and title resources
   * still need their own setter.
   */
  protected transient Context context;

  protected String genre;

  protected int genreResId;

  @Override
  public String getGenre() {
    return this.genre != null ? this.genre : this.context != null && this.genreResId != 0
        ? this.context.getString(this.genreResId) : null;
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
