/*
 * Bundles one action menu's branding, model and controller with two FloatScroller instances,
 * "yAnimator" and "yPopupAnimator". Each config creates its own two scrollers, so no config shares
 * them with another.
 */
package com.cisco.sfp.actionmenu.kv3.control;

import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuBranding;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.common.animator.FloatScroller;

public class Kv3ActionMenuConfig {

	public final Kv2ActionMenuBranding branding;
	public final Kv2UxModel model;
	public final Kv3ActionMenuController controller;
	public final FloatScroller yAnimator = new FloatScroller("yAnimator");
	public final FloatScroller yPopupAnimator = new FloatScroller("yPopupAnimator");
	
	public Kv3ActionMenuConfig(Kv2ActionMenuBranding branding, Kv2UxModel model, Kv3ActionMenuController controller) {
		this.branding = branding;
		this.model = model;
		this.controller = controller;
	}
}
