/*
 * Adds no behaviour to AdvancedPresenter; it only narrows the generic types so element, branding
 * and view holder all belong to Kv2.
 */
package com.cisco.sfp.common.kv2;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.model.api.Kv2UxElement;

/**
 * Base Kv2 presenter - no different from the {@link AdvancedPresenter}.
 */
abstract public class Kv2AbstractPresenter<
    E extends Kv2UxElement,
    B extends Kv2Branding,
    V extends Kv2AbstractViewHolder<E>> extends AdvancedPresenter<E, B, V> {

  protected Kv2AbstractPresenter(B branding, int layout, Mode mode) {
    super(branding, layout, mode);
  }
}
