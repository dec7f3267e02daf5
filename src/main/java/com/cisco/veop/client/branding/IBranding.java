/*
 * Declares what a branding provider supplies: a main and an alternate UISettings color scheme,
 * fonts, readiness listeners, and per-screen templates looked up either by ScreenType or by a
 * target id string. AbstractBrandingImpl implements the color, screen, controller and font parts,
 * while initialize, the listener methods, setFontMapping and the dimmer and BW defaults are left
 * to its subclasses.
 */
package com.cisco.veop.client.branding;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Pair;

import com.cisco.veop.client.ClientFonts;
import com.cisco.veop.client.api.FrameParams;
import com.cisco.veop.client.controllers.AbstractUxController;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public interface IBranding {
	void addListener(BrandingListener l);
	boolean isInitialized();
	void initialize(Context ctx);
	void setUIConfig(UISettings config, UISettings alternateConfig);
	UISettings getUIConfig(boolean alternate);
	void setFontMapping(Map<String, Pair<String, Float>> map);
	void setNextDemoConfig();
	Typeface getFont(ClientFonts.ClientTypeface font);
	float getDefaultDimmerValue();

	float getDefaultBWValue();

	interface BrandingListener {
		void onBrandingReady(boolean isCreated);
	}

	int getTemplateLayoutId(ScreenType screen);
	boolean isScreenForTarget(ScreenType screen, String uxPathItemId);
	String getTarget(ScreenType screen);
	int getTemplateViewId(ScreenType screen);
	FrameParams getFrameParams(ScreenType screen);
    /**
     * In AbstractBrandingImpl, the ids ktimeline, kzaplist and kfullscreenlocked are redirected to
     * KChannel, and null is returned when no mapped screen name matches.
     */
    AbstractUxController getController(String uxPathItemId, Context ctx, Object params)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException;

	void removeListener(BrandingListener brandingListener);

}
