/*
 * A label with text and a nullable selected flag, used as the element type of the selectable label
 * lists; the text comes from a literal or a string resource.
 */
package com.cisco.sfp.actionmenu.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.actionmenu.model.api.asset.SelectableLabelAsset;

public class SelectableLabelAssetImpl
    extends AssetImpl
    implements SelectableLabelAsset {

  protected transient Context context;

  /**
   * Null means no selection state was given, which is distinct from false.
   */
  protected Boolean selected;

  protected String text;

  protected int textResId;

  @Override
  public Boolean isSelected() {
    return this.selected;
  }

  public void setSelected(final Boolean selected) {
    this.selected = selected;
  }

  @Override
  public String getText() {
    // Null when neither the text nor a context with a nonzero id is set.
    return this.text != null ? this.text : this.context != null && this.textResId != 0 ? this.context.getString(this.textResId)
        : null;
  }

  public void setTextResId(final Context context,
                           final int resId) {
    this.context = context;
    this.textResId = resId;
  }

  public void setText(final String text) {
    this.text = text;
  }
}
