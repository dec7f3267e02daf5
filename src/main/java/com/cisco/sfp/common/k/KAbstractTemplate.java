/*
 * Template base that keeps the branding it is built with and takes its view context from that
 * branding, so a null branding fails at construction.
 */
package com.cisco.sfp.common.k;

import android.util.AttributeSet;

import com.cisco.sfp.common.k.model.api.KUxModel;
import com.cisco.sfp.common.model.api.Model;

public abstract class KAbstractTemplate<S extends Model, U extends KUxModel, B extends KBranding, I,
    O, L> extends ReverseColor<S, U, I, O, L> {

  /**
   * Set once in the constructor, then kept for subclasses.
   */
  protected final B branding;

  public KAbstractTemplate(B branding, AttributeSet set) {
    super(branding.getContext(), set);
    this.branding = branding;
  }
}
