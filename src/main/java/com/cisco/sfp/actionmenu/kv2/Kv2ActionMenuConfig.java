/*
 * Bundles the branding, model and controller of an action menu with its own FloatScroller named
 * yAnimator. Kv2ActionMenuItemListView.init reads all four from it.
 */
package com.cisco.sfp.actionmenu.kv2;

import com.cisco.sfp.actionmenu.kv2.control.Kv2ActionMenuController;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.common.animator.FloatScroller;

public class Kv2ActionMenuConfig {
  public final Kv2ActionMenuBranding branding;
  public final Kv2UxModel model;
  public final Kv2ActionMenuController controller;

  public final FloatScroller yAnimator = new FloatScroller("yAnimator");

  public Kv2ActionMenuConfig(Kv2ActionMenuBranding branding, Kv2UxModel model, Kv2ActionMenuController controller) {
    this.branding = branding;
    this.model = model;
    this.controller = controller;
  }
}
