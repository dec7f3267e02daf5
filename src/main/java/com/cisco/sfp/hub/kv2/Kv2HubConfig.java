/*
 * Bundles the branding, UX model and controller that hub views need, together with one vertical
 * scroller created with the config and shared by everything that uses it.
 */
package com.cisco.sfp.hub.kv2;

import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.hub.kv2.control.Kv2HubController;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.hub.kv3.Kv3HubModelProxy;

public class Kv2HubConfig {

    public Kv2HubConfig(Kv2HubBranding branding, Kv2UxModel model, Kv2HubController controller) {
        this.branding = branding;
        this.model = model;
        this.controller = controller;
    }

    public final Kv2HubBranding branding;
    public final Kv2UxModel model;
    public final Kv2HubController controller;

    public final FloatScroller yAnimator = new FloatScroller("yAnimator");

    public int getMenuOffset() {
        // Only a Kv3HubModelProxy model supplies a menu offset; any other model gives 0.
        return model instanceof Kv3HubModelProxy ? ((Kv3HubModelProxy) model).getMenuOffset() : 0;
    }
}
