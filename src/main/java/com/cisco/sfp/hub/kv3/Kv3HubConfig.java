package com.cisco.sfp.hub.kv3;

import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.hub.kv2.Kv2HubBranding;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.hub.kv3.control.Kv3HubController;

/**
 * Configuration shared by the hub views
 */

public class Kv3HubConfig {
	public final Kv2HubBranding branding;
	public final Kv2UxModel     model;
	public final Kv3HubController controller;
	/**
	 * Each config creates its own animators, which are shared by every view given this config.
	 */
	public final FloatScroller  yAnimator      = new FloatScroller("yAnimator");
	public final FloatScroller  yPopupAnimator = new FloatScroller("yPopupAnimator");

	public Kv3HubConfig(final Kv2HubBranding branding, final Kv2UxModel model, final Kv3HubController controller) {
		this.branding = branding;
		this.model = model;
		this.controller = controller;
	}

	/**
	 * Get the number of menu items in the list
	 *
	 * @return the menu offset of the model, 0 if the model is not a {@link Kv3HubModelProxy}
	 */
	public int getMenuOffset() {
		// Only a Kv3HubModelProxy can hold a menu row. Any other model gives 0, so row numbers are
		// used unchanged.
		return model instanceof Kv3HubModelProxy ? ((Kv3HubModelProxy)model).getMenuOffset() : 0;
	}
}
