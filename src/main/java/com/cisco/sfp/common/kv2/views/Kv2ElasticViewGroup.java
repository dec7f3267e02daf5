/*
 * Scales and fades a tile between a focused and an unfocused look, driven by a strength value.
 * onFinishInflate must run before setFocusStrength. It looks up the optional asset, frame and
 * unfocus children and reads the widths that give the scale ratio. setFocusStrength then scales
 * the asset, sets the frame alpha and fades the unfocus overlay through an interpolator loaded
 * from resources. setReverse flips the scale pivot and the side the overlay is pinned to.
 */
package com.cisco.sfp.common.kv2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.cisco.sfp.R;
import com.cisco.sfp.common.Utils;

public class Kv2ElasticViewGroup extends RelativeLayout implements Kv2Elastic {
	private View asset;
	private View frame;
	private View unfocus;
	private int focusWidth;
	private int unfocusWidth;
	/**
	 * Starts at -1 so the first call with any strength from 0 to 1 differs from it and is applied.
	 */
	private float lastValue = -1;
	private final Interpolator unfocusInterpolator;
	private float xTranslation;
	private float focusToUnfocusRatio;

	public Kv2ElasticViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		unfocusInterpolator = AnimationUtils.loadInterpolator(context, R.anim.metadata_fader);
	}

	@Override
	public void setReverse(boolean reverse) {
		if (asset != null) {
			// When reversed, the pivot sits at the asset's layout width (its right edge), so the
			// asset shrinks toward the right; otherwise it shrinks toward the left.
			asset.setPivotX(reverse ? asset.getLayoutParams().width : 0);
		}
		if (unfocus != null) {
			LayoutParams params = (LayoutParams)unfocus.getLayoutParams();
			// The opposite rule is removed first, because a RelativeLayout child aligned to both
			// the left and right of its parent stretches between them.
			params.removeRule(reverse ? ALIGN_PARENT_LEFT : ALIGN_PARENT_RIGHT);
			params.addRule(!reverse ? ALIGN_PARENT_LEFT : ALIGN_PARENT_RIGHT);
			unfocus.setLayoutParams(params);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		asset = findViewById(R.id.asset);
		frame = findViewById(R.id.frame);
		// Widths come from layout params, so they are the declared sizes, not the measured ones.
		focusWidth = getLayoutParams().width;

		unfocus = findViewById(R.id.unfocus);
		if (unfocus != null) {
			unfocusWidth = unfocus.getLayoutParams().width;
		} else {
			// With no unfocus child the ratio is 1, so the asset never changes size.
			unfocusWidth = focusWidth;
		}
		// Example: a focus width of 300 and an unfocus width of 200 give about 0.667, so the
		// unfocused asset shows at two thirds size.
		focusToUnfocusRatio = unfocusWidth / (float)focusWidth;

		// scale the asset from its top edge
		if (asset != null) {
			asset.setPivotY(0);
		}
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
		return getFocusWidth() - getUnfocusWidth();
	}

	@Override
	public void setFocusStrength(float value) {
		if (lastValue != value) {
			lastValue = value;
			// do the image scale
			float scaleTo = Utils.mix(focusToUnfocusRatio, 1, value);
			if (asset != null) {
				asset.setScaleX(scaleTo);
				asset.setScaleY(scaleTo);
			}
			setFrameAlpha(value);
			if (unfocus != null) {
				// The overlay follows the inverted strength, shaped by the metadata_fader curve,
				// so it grows stronger as focus drops.
				unfocus.setAlpha(unfocusInterpolator.getInterpolation(1 - value));
			}
		}
	}

	public void setFrameAlpha(float value) {
		if (frame != null) {
			frame.setAlpha(value);
		}
	}

	@Override
	public void setTranslation(float value) {
		// The value is only stored; this view never moves itself, and callers read it back through
		// getTranslation.
		xTranslation = value;
	}

	@Override
	public float getTranslation() {
		return xTranslation;
	}
}
