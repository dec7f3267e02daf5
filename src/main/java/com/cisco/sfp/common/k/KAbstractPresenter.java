/*
 * Base presenter for KUxElement items that fixes the branding type to KBranding and adds no
 * behaviour to AdvancedPresenter.
 */
package com.cisco.sfp.common.k;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.k.model.api.KUxElement;

public abstract class KAbstractPresenter<E extends KUxElement, B extends KBranding, V extends KAbstractViewHolder<E>>
    extends AdvancedPresenter<E, B, V> {

  protected KAbstractPresenter(B b, int resId, Mode mode) {
    super(b, resId, mode);
  }
}
