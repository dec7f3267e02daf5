/*
 * List view with an entry effect driven by one float, effectEnabled. At 0 the list rests in place;
 * at ±1 it is hidden and moved DELTA_H pixels down or up. setEffectEnabled(start, end) animates
 * the value through the single-argument setter. drawChild then fades each child and spreads its
 * inner views by how far the child's focus delta lies from the current value.
 */
package com.cisco.sfp.common.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class OffsetAnimationListView extends SimpleListView {

    private static final int DELTA_H = 500;
    private ObjectAnimator mAnimator;
    protected float effectEnabled = 0;

    public OffsetAnimationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ObjectAnimator finds setEffectEnabled(float) through the property name. Duration and
        // interpolator are read from the list only once, here.
        mAnimator = new ObjectAnimator();
        mAnimator.setTarget(this);
        mAnimator.setPropertyName("effectEnabled");
        mAnimator.setInterpolator(getAnimationInterpolator());
        mAnimator.setDuration(getAnimationDuration());
    }

    public void setEffectEnabled(float value) {
        if (this.effectEnabled != value) {
            this.effectEnabled = value;
            setVisibility((value == 1 || value == -1) ? View.INVISIBLE : View.VISIBLE);
            setTranslationY(DELTA_H * value);
            invalidate();
        }
    }

    public void setEffectEnabled(float start, float end) {
        mAnimator.setFloatValues(start, end);
        mAnimator.start();
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        float deviation = computeFocusDelta(child) - effectEnabled;
        float absDeviation = Math.abs(deviation);

        int h = child.getHeight();
        // Alpha falls linearly: a deviation of 0.25 gives 0.75, and 1 or more gives 0.
        child.setAlpha(Math.max(1 - absDeviation, 0));
        if (child instanceof ViewGroup) {
            ViewGroup ll = (ViewGroup) child;

            for (int i = 0; i < ll.getChildCount(); i++) {
                View view = ll.getChildAt(i);
                boolean sign = reverseLayout ? (deviation < 0.0f) : (deviation > 0.0f);
                // Inner views move by their top, or by their top minus the child height, scaled by
                // the deviation. Top 20, height 100 and deviation 0.5 give 10 on one side and -40
                // on the other.
                view.setTranslationY((sign ? view.getTop() : (view.getTop() - h)) * absDeviation);
            }
        }
        return super.drawChild(canvas, child, drawingTime);
    }

}
