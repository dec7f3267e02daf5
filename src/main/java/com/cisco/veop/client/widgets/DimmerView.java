/*
 * Full-screen black view whose alpha is animated over 480 ms between 0 (hidden) and 0.8 (dimming
 * what lies beneath it).
 */
package com.cisco.veop.client.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cisco.veop.client.ClientUiCommon;

public class DimmerView extends View {

	private static final int DIMMER_DURATION_ANIMATION = 480;
	private static final float DIMMER_ALPHA = 0.8f;

	public DimmerView(Context context) {

		super(context);

		// Covers the whole screen from the origin, using ClientUiCommon's screen size.
		setLayoutParams(ClientUiCommon.makeLayoutParams(0, 0, ClientUiCommon.getScreenWidth(), ClientUiCommon.getScreenHeight()));
		setBackgroundColor(Color.BLACK);
		setAlpha(0);

	}

	public void showDimmer() {

		// Both fades start from the current alpha, so reversing direction partway through
		// continues smoothly instead of jumping.
		ObjectAnimator.ofFloat(this, "alpha", getAlpha(), DIMMER_ALPHA).setDuration(DIMMER_DURATION_ANIMATION).start();
	}

	public void hideDimmer() {

		ObjectAnimator.ofFloat(this, "alpha", getAlpha(), 0f).setDuration(DIMMER_DURATION_ANIMATION).start();
	}
}
