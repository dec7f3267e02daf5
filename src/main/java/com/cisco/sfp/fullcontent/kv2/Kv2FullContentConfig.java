/*
 * Bundles the branding, model and controller for one full-content screen so its views can be set
 * up from a single object. It also creates a shared vertical FloatScroller whose animations last
 * 480 ms.
 */
package com.cisco.sfp.fullcontent.kv2;

import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.fullcontent.kv2.control.Kv2FullContentController;
import com.cisco.sfp.fullcontent.kv2.uimodel.api.Kv2UiModel;

public class Kv2FullContentConfig {
    public final Kv2FullContentBranding branding;
    public final Kv2UiModel<?, ?> model;
    public final Kv2FullContentController<?, ?> controller;

    public final FloatScroller yAnimator = new FloatScroller("yAnimator");

    public Kv2FullContentConfig(Kv2FullContentBranding branding, Kv2UiModel<?, ?> model, Kv2FullContentController<?, ?> controller) {
        this.branding = branding;
        this.model = model;
        this.controller = controller;

        yAnimator.setAnimationDuration(480);
    }
}
