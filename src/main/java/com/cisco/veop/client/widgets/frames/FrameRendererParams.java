/*
 * Holds the operator logo settings in static fields for FramesLayout. initialise() reads the logo
 * image info and UI settings, and converts the logo position to screen coordinates with convertX
 * and convertY. If no logo is defined, the flag stays false and the defaults stay in place: a
 * white background and x 0.
 */
package com.cisco.veop.client.widgets.frames;

import android.graphics.Color;
import android.widget.RelativeLayout;

import com.cisco.veop.core.model.ImageInfo;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;

public class FrameRendererParams extends ClientUiCommon {
	private static boolean isLogoDefined = false;
	private static String mLogoUri;
	private static int mLogoWidth;
	private static int mLogoHeight;
	private static int mLogoBackgroundColor = Color.WHITE;
	private static int mLogoX = 0;
	private static int mLogoY;

	public static void initialise() {
		ImageInfo logoOperator = ClientUiMapping.getLogoOperator();
		// If initialise() is never called or no logo is configured, isLogoDefined stays false, and
		// FramesLayout never creates a logo view.
		if (logoOperator != null) {
			isLogoDefined = true;
			mLogoUri = logoOperator.getUri();
			mLogoWidth = logoOperator.getWidth();
			mLogoHeight = logoOperator.getHeight();
			mLogoX = convertX(getUISettings().getLogoPositionX());
			mLogoY = convertY(getUISettings().getLogoPositionY());
			mLogoBackgroundColor = getUISettings().getBackgroundColor();
		}
	}

	public static String getLogoUri() {
		return mLogoUri;
	}

	public static boolean isLogoDefined() {
		return isLogoDefined;
	}

	public static int getBackgroundColor() {
		return mLogoBackgroundColor;
	}

	/**
	 * The size comes from the logo image info. A start margin is used instead of a left margin, so
	 * the offset mirrors in right-to-left layouts.
	 */
	public static RelativeLayout.LayoutParams getLogoOperatorParams() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mLogoWidth, mLogoHeight);
		layoutParams.setMarginStart(mLogoX);
		layoutParams.topMargin = mLogoY;
		return layoutParams;
	}
}
