/*
 * Adds a third child, found by id asset, to the elastic label group; it scales with the same curve
 * as the focus child and takes the same pivot side on setReverse.
 */
package com.cisco.sfp.common.kv2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.Utils;

public class Kv2ElasticLabelWithPosterViewGroup extends Kv2ElasticLabelViewGroup {
    private View asset;

    public Kv2ElasticLabelWithPosterViewGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        asset = findViewById(R.id.asset);
        configurePivot(asset, null);
    }

    @Override
    public void setFocusScale(final float value) {
        super.setFocusScale(value);
        // Uses the focus child's endpoints, so asset and focus label always carry equal scale.
        setScale(asset, Utils.mix(focusToUnfocusRatio, 1f, value));
    }

    @Override
    public void setReverse(final boolean isReverse) {
        super.setReverse(isReverse);
        configurePivot(asset, isReverse);
    }
}
