/*
 * Draws a gradient background whose colours blend from the configured top and bottom colours
 * toward an opaque copy of the bottom colour. resetColors() stores the colours and bounds and sets
 * the mixing coefficient to 0. setMixingCoef() animates the coefficient toward a target over 400
 * ms. Each animation step reaches onAnimationUpdate(), which recomputes the gradient colours and
 * bounds.
 */
package com.cisco.veop.client.widgets.frames;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.api.FrameParams;
import com.cisco.veop.client.utils.ColorUtils;

@SuppressLint("ViewConstructor")
public class FramesView extends View implements FloatValueUpdateListener {

	/**
	 * Drives the blend coefficient, with this view registered as its update listener.
	 */
	private FloatAnimator mixingCoef = new FloatAnimator();
	private final Rect mBounds = new Rect();
	private int mColorTop;
	private int mColorBottom;
	private int mColorConstBackground;
	private GradientDrawable gradientDrawable;

	public FramesView(final Context context) {
		super(context);
		setBackgroundResource(R.drawable.kv3_gradient_frame);
		mixingCoef.setAnimationDuration(400);
		mixingCoef.addUpdateListener(this);
	}

	public void resetColors(FrameParams frameParam) {
		mColorTop = frameParam.getColorTop();
		mColorBottom = frameParam.getColorBottom();
		mBounds.set(frameParam.getBounds());
		// The bottom colour with alpha forced to 255 is the target of both blends; for example,
		// 0x80102030 becomes 0xFF102030.
		mColorConstBackground = Color.argb(255, Color.red(mColorBottom), Color.green(mColorBottom), Color.blue(mColorBottom));
		mixingCoef.setValue(0f);
	}

	/**
	 * Restores full opacity before animating, so the view is visible even if its alpha was
	 * lowered.
	 */
	public void setMixingCoef(float coef) {
		setAlpha(1.0f);
		mixingCoef.setTarget(coef);
	}

	private void updateGradientColors(float coef) {
		if (gradientDrawable == null) {
			// Expects the background resource set in the constructor to be a GradientDrawable, and
			// caches it after the first use.
			gradientDrawable = (GradientDrawable) getBackground();
		}

		int colorBottomMixed = getColorBottomMixed(coef);
		// With three evenly spaced stops, the bottom colour fills the lower half and the top half
		// fades into it.
		gradientDrawable.setColors(new int[] { getColorTopMixed(coef), colorBottomMixed, colorBottomMixed });
		// empty bounds mean the gradient covers the whole screen
		if (mBounds.left == mBounds.right && mBounds.top == mBounds.bottom) {
			gradientDrawable.setBounds(0, 0, ClientUiCommon.getScreenWidth(), ClientUiCommon.getScreenHeight());
		} else {
			gradientDrawable.setBounds(mBounds);
		}

	}

	private int getColorTopMixed(float coef) {
		// Blends the top colour with the opaque bottom colour by coef using ColorUtils.
		return ColorUtils.computeIntermediateColor(mColorTop, mColorConstBackground, coef);
	}

	private int getColorBottomMixed(float coef) {
		return ColorUtils.computeIntermediateColor(mColorBottom, mColorConstBackground, coef);
	}

	@Override
	public void onAnimationUpdate(FloatValue source, float progress) {
		updateGradientColors(progress);
	}
}
