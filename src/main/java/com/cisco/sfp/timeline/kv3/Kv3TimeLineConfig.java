/*
 * Bundles the branding, model and controller shared by the timeline views, together with two
 * scrollers. The constructor gives yAnimator the i33o100 interpolator and LONG_DURATION, while
 * xAnimator receives no settings here. Both interpolators are loaded from resources through the
 * branding's context, so branding must supply a context.
 */
package com.cisco.sfp.timeline.kv3;

import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.cisco.sfp.R;
import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineBranding;
import com.cisco.sfp.timeline.kv3.control.Kv3TimeLineController;
import com.cisco.sfp.timeline.kv3.model.Kv3UxModel;

public class Kv3TimeLineConfig
{
    final public Kv2TimeLineBranding branding;
    final public Kv3UxModel model;
    final Interpolator i33o100, i33o33;
    public final FloatScroller yAnimator = new FloatScroller("yAnimator");
    public final FloatValue xAnimator = new FloatScroller("xAnimator");
    public final Kv3TimeLineController controller;

    static final int LONG_DURATION = 680;

    public Kv3TimeLineConfig(Kv2TimeLineBranding branding, Kv3UxModel model, Kv3TimeLineController controller)
    {
        this.branding = branding;
        this.model = model;
        this.controller = controller;

        i33o100 = AnimationUtils.loadInterpolator(branding.getContext(), R.anim.i33o100);
        i33o33 = AnimationUtils.loadInterpolator(branding.getContext(), R.anim.i33o33);

        yAnimator.setAnimationInterpolator(i33o100);

        yAnimator.setAnimationDuration(LONG_DURATION);
    }
   
}
