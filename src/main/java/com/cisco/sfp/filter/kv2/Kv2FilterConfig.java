/*
 * Holds the branding, the UX model and the controller for the kv2 filter, fixed at construction,
 * along with a FloatScroller named yAnimator that each config creates for itself.
 */
package com.cisco.sfp.filter.kv2;

import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.filter.kv2.control.Kv2FilterController;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxModel;

public class Kv2FilterConfig
{
	public final Kv2FilterBranding branding;
	public final Kv2UxModel model;
	public final Kv2FilterController controller;
	public final FloatScroller yAnimator = new FloatScroller("yAnimator");

	public Kv2FilterConfig(Kv2FilterBranding branding, Kv2UxModel model, Kv2FilterController controller)
	{
		this.branding = branding;
		this.model = model;
		this.controller = controller;
	}
}
