/*
 * Base template that takes its context from the branding and adds an empty DummyView child that
 * serves as the target whenever focus is requested.
 */
package com.cisco.sfp.common.kv2;

import android.util.AttributeSet;

import com.cisco.sfp.common.control.DummyView;
import com.cisco.sfp.common.k.ReverseColor;
import com.cisco.sfp.common.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.common.model.api.Model;

/**
 * Base Kv2 template - uses ReverseColor as base.
 */
abstract public class Kv2AbstractTemplate<
    S extends Model,
    U extends Kv2UxModel,
    B extends Kv2Branding,
    I,
    O,
    L>
    extends ReverseColor<S, U, I, O, L> {

  protected final B branding;
  protected final DummyView dummyView;

  public Kv2AbstractTemplate(B branding, AttributeSet attrs) {
    super(branding.getContext(), attrs);

    this.branding = branding;
    this.dummyView = new DummyView(getContext());

    // The dummy view is attached as a child before it is registered as the focus target.
    addView(dummyView);
    setViewForRequestFocus(dummyView);
  }

  public B getBranding() {
    return branding;
  }

}
