/*
 * Bundles the screen name, layout id, view id and FrameParams that a branding maps to one
 * ScreenType.
 */
package com.cisco.veop.client.branding;

import com.cisco.veop.client.api.FrameParams;

import java.util.Locale;

public class ScreenTypeImpl {

	public final String uxScreenName;
	private final int layoutId;
	private final int viewId;
	private final FrameParams frameParams;

	public ScreenTypeImpl (String uxScreenName, int layoutId, int viewId, FrameParams frameParams) {
		// Lowercased with fixed Locale.US so the stored name does not depend on the device locale,
		// and a null name throws NullPointerException here.
		this.uxScreenName = uxScreenName.toLowerCase(Locale.US);
		this.layoutId = layoutId;
		this.viewId = viewId;
		this.frameParams = frameParams;
	}
	
	int getLayoutId() {
		return layoutId;
	}
	
	int getViewId() {
		return viewId;
	}
	
	FrameParams getFrameParams() {
		return frameParams;
	}
}
