/*
 * Bundles the branding, model and controller with two fresh named FloatScrollers, one for the list
 * scroll and one for the popup, so the view group, list and popup share them.
 */
package com.cisco.sfp.trickmode.kv3.control;

import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuController;
import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.trickmode.kv2.Kv2TrickModeBranding;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxModel;

public class Kv3TrickModeConfig {
	public final FloatScroller yAnimator;
	public final FloatScroller yPopupAnimator;
	public final Kv2TrickModeBranding branding;
	public final Kv2UxModel model;
	public final Kv3ActionMenuController controller;

    public Kv3TrickModeConfig (final Kv2TrickModeBranding branding,
			Kv2UxModel model,
			Kv3ActionMenuController controller) {
    	// Each config makes its own scrollers, so separate menus never share animation state.
    	yAnimator = new FloatScroller("yAnimator");
    	yPopupAnimator = new FloatScroller("yPopupAnimator");
    	this.branding = branding;
        this.model = model;
        this.controller = controller;        
    }
}
