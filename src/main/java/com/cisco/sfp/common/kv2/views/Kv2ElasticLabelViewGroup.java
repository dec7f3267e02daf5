/*
 * Cross-scales two overlaid children, found by ids focus and unfocus, so the group morphs between
 * an unfocused and a focused label. Their layout widths, read once after inflation, define the
 * focus and unfocus widths and the two scale ratios. setFocusStrength passes a strength to
 * setFocusScale, which blends both scales through Utils.mix. Pivots sit on the top edge and on the
 * left or right edge per setReverse; the x translation is only stored for the hosting list to
 * apply when drawing.
 */
package com.cisco.sfp.common.kv2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cisco.sfp.R;
import com.cisco.sfp.common.Utils;

public class Kv2ElasticLabelViewGroup extends RelativeLayout implements Kv2Elastic {
    /**
     * Starts at -1 so the first setFocusStrength call always rescales; later calls with an
     * unchanged strength are skipped.
     */
    private float lastValue = -1;
    protected int unfocusWidth;
    protected int focusWidth;
    protected View unfocus;
    protected View focus;
    protected float focusToUnfocusRatio;
    protected float unfocusTofocusRatio;
    protected float xTranslation;

    public Kv2ElasticLabelViewGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        focus = findViewById(R.id.focus);
        // Both children need an exact pixel width in their layout params, since these widths drive
        // every ratio.
        focusWidth = focus.getLayoutParams().width;

        unfocus = findViewById(R.id.unfocus);
        unfocusWidth = unfocus.getLayoutParams().width;
        // For widths 300 and 200 the ratios are 0.667 and 1.5; the float cast avoids integer
        // division, which would give 0.
        focusToUnfocusRatio = unfocusWidth/(float)focusWidth;
        unfocusTofocusRatio = 1f/focusToUnfocusRatio;
        configurePivot(focus, null);
        configurePivot(unfocus, null);
    }

    protected void configurePivot(View view, Boolean isInRTL) {
        view.setPivotY(0);
        // Null keeps the current horizontal pivot; in reverse mode the pivot goes to the right
        // edge so scaling grows leftward.
        if (isInRTL != null) {
            view.setPivotX(isInRTL ? view.getLayoutParams().width : 0);
        }
    }

    protected void setScale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    public void setFocusScale(final float value) {
        setScale(focus, Utils.mix(focusToUnfocusRatio, 1f, value));
        setScale(unfocus, Utils.mix(1f, unfocusTofocusRatio, value));
    }

    public void setFocusAlpha(int value) {
        focus.setAlpha(value);
        // Complementary alpha: 1 shows only the focus child, 0 only the unfocus child.
        unfocus.setAlpha(1 - value);
    }

    @Override
    public int getFocusWidth() {
        return focusWidth;
    }

    @Override
    public int getUnfocusWidth() {
        return unfocusWidth;
    }

    @Override
    public int getGap() {
        // Extra width gained when fully focused, e.g. 300 - 200 = 100.
        return getFocusWidth() - getUnfocusWidth();
    }

    @Override
    public void setFocusStrength(final float value) {
        if (lastValue != value) {
            lastValue = value;
            setFocusScale(value);
        }
    }

    @Override
    public void setTranslation(final float translationX) {
        xTranslation = translationX;
    }

    @Override
    public float getTranslation() {
        return xTranslation;
    }

    @Override
    public void setReverse(final boolean isReverse) {
        configurePivot(focus, isReverse);
        configurePivot(unfocus, isReverse);
        LayoutParams layoutParams = (LayoutParams) unfocus.getLayoutParams();
        layoutParams.addRule(isReverse ? ALIGN_PARENT_RIGHT : ALIGN_PARENT_LEFT);
    }
}
