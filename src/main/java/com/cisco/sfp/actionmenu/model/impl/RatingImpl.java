/*
 * Holds a rating's system and value, each given either as a literal string or as an Android string
 * resource that is looked up through a stored Context when read.
 */
package com.cisco.sfp.actionmenu.model.impl;

import android.content.Context;

import com.cisco.sfp.actionmenu.model.api.Rating;

public class RatingImpl
    implements Rating {

  /**
   * Both resource setters share this field, so the Context from the last of them to be called
   * resolves both ids; it is marked transient so serializers that honour the keyword skip it.
   */
  protected transient Context context;

  protected String system;

  protected int systemResId;

  protected String value;

  protected int valueResId;

  @Override
  public String getSystem() {
    // The literal wins; otherwise a nonzero resource id with a context is looked up on every call,
    // and failing both the result is null.
    return this.system != null ? this.system : this.context != null && this.systemResId != 0 ? this.context.getString(this.systemResId)
        : null;
  }

  public void setSystemResId(final Context context,
                             final int resId) {
    this.context = context;
    this.systemResId = resId;
  }

  public void setSystem(final String system) {
    this.system = system;
  }

  @Override
  public String getValue() {
    return this.value != null ? this.value : this.context != null && this.valueResId != 0 ? this.context.getString(this.valueResId)
        : null;
  }

  public void setValueResId(final Context context,
                            final int resId) {
    this.context = context;
    this.valueResId = resId;
  }

  public void setValue(final String value) {
    this.value = value;
  }
}
