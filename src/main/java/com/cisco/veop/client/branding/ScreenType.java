/*
 * Lists the screens a branding can supply, and each convenience method forwards to whatever
 * branding ClientUiCommon.getBranding() currently returns, so every result depends on that
 * branding's screen mapping.
 */
package com.cisco.veop.client.branding;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.api.FrameParams;

public enum ScreenType {
	HUB,
	FULLSCREEN,
	TRICKMODE,
	CHANNEL,
	GUIDE,
	ACTIONMENU,
	CHANNELPAGE,
	FILTER,
	FULLCONTENT,
	SEARCH,
	MESSAGE,
	PINCODEREQUIRED,
	PINCODMODIFY,
	LOCALSETTINGS,
	POPUP
	;
	
	//
	// Convenience methods to access the correct UX element without much hassle
	//
	
	public int getTemplateLayoutId () {
		// With AbstractBrandingImpl, a screen missing from its mapping throws NullPointerException
		// here and in the view, frame and target checks, whereas getTarget returns null.
		return ClientUiCommon.getBranding().getTemplateLayoutId(this);
	}

	public int getTemplateViewId () {
		return ClientUiCommon.getBranding().getTemplateViewId(this);
	}

	public FrameParams getFrameParams () {
		return ClientUiCommon.getBranding().getFrameParams(this);
	}
	
	public boolean isForTarget (String uxPathItemId) {
		return ClientUiCommon.getBranding().isScreenForTarget(this, uxPathItemId);
	}

	public String getTarget () {
		return ClientUiCommon.getBranding().getTarget(this);
	}

}
