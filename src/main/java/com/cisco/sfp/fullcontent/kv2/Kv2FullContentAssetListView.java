/*
 * Base class for asset rows on the full-content screen that follow a shared focus animator.
 * Subclasses fill their adapter in the abstract init. The public init then listens to the animator
 * and passes each strength value to the list, freezing it while the animation moves away from
 * focus.
 */
package com.cisco.sfp.fullcontent.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.kv2.views.Kv2ElasticListView;
import com.cisco.sfp.fullcontent.kv2.uimodel.api.Kv2UiLine;

public abstract class Kv2FullContentAssetListView extends Kv2ElasticListView {
    public Kv2FullContentAssetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Kv2FullContentBranding branding, final Kv2UiLine line, final FloatAnimator animator) {
        init(branding, line);

        final FloatValue targetValue = animator.getTargetValue();
        animator.addUpdateListener(new FloatValueUpdateListener() {
            @Override
            public void onAnimationUpdate(FloatValue value, float strength) {
                // Freezes only while strength is below 1 and the target is 0, meaning the row is
                // losing focus. When the target is non-zero, or once strength reaches 1, the list
                // is free again.
                freeze(strength < 1 && targetValue.getValue() == 0);
                setFocusStrength(strength);
            }
        });
    }

    protected abstract void init(Kv2FullContentBranding branding, Kv2UiLine line);
}
