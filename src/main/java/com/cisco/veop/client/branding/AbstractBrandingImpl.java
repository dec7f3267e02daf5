package com.cisco.veop.client.branding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.cisco.veop.client.ClientFonts;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.api.FrameParams;
import com.cisco.veop.client.controllers.AbstractUxController;

import java.lang.reflect.InvocationTargetException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Base branding. It holds the active and alternate UISettings and lookup tables that subclasses
 * fill. Screen and font details are resolved through those tables.
 */
public abstract class AbstractBrandingImpl implements IBranding {

	/**
	 * Default keys for the logos
	 */
	public static final String onFrameId = "onFrame";
	public static final String offFrameId = "offFrame";

	/**
	 * Default black on white color scheme.
	 */
	private static final UISettings defaultUISettings = UISettings.buildSimpleUIConfiguration(
			/* gradientFrom: */Color.WHITE,
			/* unfocusedOnFrame: */Color.BLACK,
			/* unfocusedOnVideo: */Color.WHITE,
			/* unselectableOnFrame: */Color.BLACK,
			/* progressbar: */Color.GRAY,
			/* focusedOnVideo: */Color.WHITE);

	/**
	 * Reversed white on black color scheme.
	 */
	private static final UISettings reverseUISettings = UISettings.buildSimpleUIConfiguration(
			/* gradientFrom: */Color.BLACK,
			/* unfocusedOnFrame: */Color.WHITE,
			/* unfocusedOnVideo: */Color.WHITE,
			/* unselectableOnFrame: */Color.WHITE,
			/* progressbar: */Color.GRAY,
			/* focusedOnVideo: */Color.WHITE);

	// Demo color settings cycle
	private enum Theme {
		Classic (defaultUISettings),
		Reverse (reverseUISettings),
		Yellow(UISettings.buildSimpleUIConfiguration(
				/* gradientFrom: */0xffebeb13, 
				/* unfocusedOnFrame: */0xffeb1e13,
				/* unfocusedOnVideo: */0xfffaefb9,
				/* unselectableOnFrame: */0xffab0e00,
				/* progressbar: */Color.GRAY,
				/* focusedOnVideo: */0xffffc579)),
		Red(UISettings.buildSimpleUIConfiguration(
				/* gradientFrom: */0xffeb1e13, 
				/* unfocusedOnFrame: */0xffffff0e,
				/* unfocusedOnVideo: */0xfffe9d43,
				/* unselectableOnFrame: */0xffffff0e,	
				/* progressbar: */Color.GRAY,
				/* focusedOnVideo: */0xff981802)),
		Gray (UISettings.buildSimpleUIConfiguration(
				/* gradientFrom: */0xff7f7f7f, 
				/* unfocusedOnFrame: */0xff0f0f0f,
				/* unfocusedOnVideo: */0xffafafaf,
				/* unselectableOnFrame: */0xff0f0f0f,
				/* progressbar: */Color.GRAY,
				/* focusedOnVideo: */0xff303030));
		public final UISettings mUISettings;
		Theme(UISettings painter) {
			mUISettings = painter;
		}
	}
	/**
	 * Both fields are static, so the demo cycle position is shared by every branding instance, not
	 * kept per instance.
	 */
	static int themeCount = Theme.values().length;
	static int themeIdx = 0; // used for demo

	// for a quick conversion of the brand names to the right class
	private EnumMap<ScreenType, ScreenTypeImpl> mapping = new EnumMap<ScreenType, ScreenTypeImpl>(ScreenType.class);
	private EnumMap<ClientFonts.ClientTypeface, String> fontNames = new EnumMap<ClientFonts.ClientTypeface, String>(ClientFonts.ClientTypeface.class);

	// keeps the current color scheme for the active session.
	private UISettings mUISettings = defaultUISettings;
	private UISettings mAlternateUISettings = reverseUISettings;

	protected boolean mIsInitialized = false;

    // CTOR
	public AbstractBrandingImpl() {
		// fillMapping is a subclass override called from this constructor, so it runs before the
		// subclass's own field initializers. Implementations must not rely on their own instance
		// fields here.
		fillMapping(mapping, fontNames);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (null == obj) {
			return false;
		}
		// Requires the exact same runtime class, so two different subclasses are never equal even
		// with identical settings.
		if (!obj.getClass().equals(getClass())) {
			return false;
		}
		// it is expecting subclasses do not add any field.
		// just compare the content of the UI settings
		UISettings rhs = ((AbstractBrandingImpl) obj).mUISettings;
	    // comparison of both UISettings
		return (rhs == null && mUISettings == null) || (rhs != null && rhs.equals(mUISettings));
	}
	
	@Override
	public int hashCode() {
		// Returns 1 for null settings, which matches equals treating two null settings as equal.
		return mUISettings == null ? 1 : mUISettings.hashCode();
	}
	
	@Override
	public UISettings getUIConfig(boolean alternate) {
		return alternate ? mAlternateUISettings : mUISettings;
	}

	@Override
	public void setUIConfig(UISettings settings, UISettings alternateSettings) {
		// Nothing happens when settings are null, invalid or equal to the current ones. The
		// alternate is only replaced together with a change of the main settings, and an invalid
		// alternate keeps the previous one.
		if (settings != null && settings.isValid() && !settings.equals(mUISettings)) {
			mUISettings = settings;
			if (alternateSettings != null && alternateSettings.isValid()) {
				mAlternateUISettings = alternateSettings;
			}
			// Cleared before ClientUiCommon is re-initialised with this branding.
			mIsInitialized = false;
			ClientUiCommon.initClientUiCommon(this);
		}
	}

	@Override
	public boolean isInitialized() {
		return mIsInitialized;
	}

	@Override
	public void setNextDemoConfig () {
		// used for the demo, cycle thru different color schemes
		themeIdx = (themeIdx + 1) % themeCount;
		// The alternate is always the reverse scheme. With five themes the index runs 1, 2, 3, 4,
		// 0, 1… If the theme equals the current settings, setUIConfig ignores it.
		setUIConfig(Theme.values()[themeIdx].mUISettings, reverseUISettings);
	}

    /**
     * Building the complex graph of composable screens is delegated to the
     * corresponding concrete branding implementation. This method obtains the
     * name of the composable screen from this implementation to realize the
     * requested screen.
     */
    @Override
    public AbstractUxController getController(String uxPathItemId, Context ctx, Object params)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        AbstractUxController uxController = null;

        // request for one of the composable screens of the default view
        if ("ktimeline".equalsIgnoreCase(uxPathItemId) ||
                "kzaplist".equalsIgnoreCase(uxPathItemId) ||
                "kfullscreenlocked".equalsIgnoreCase(uxPathItemId)) {
            // These aliases share the channel screen. Matching is case-insensitive, and
            // uxScreenName is stored lower-cased.
            uxPathItemId = "KChannel";
        }

        // common version of finding a matching entry in an enum and obtaining
        // the pairing in this method on behalf of the enum.
        for (Map.Entry<ScreenType, ScreenTypeImpl> entry : mapping.entrySet()) {
            // The first matching entry wins. If no entry matches, null is returned and no
            // controller is created.
            if (entry.getValue().uxScreenName.equalsIgnoreCase(uxPathItemId)) {
                uxController = newInstance(entry.getKey(), ctx, params);
                break;
            }
        }

        return uxController;
    }

	/**
	 * A screen with no mapping entry throws NullPointerException here and in the layout, view and
	 * frame getters. Only getTarget returns null instead.
	 */
	@Override
	public boolean isScreenForTarget(ScreenType screen, String uxPathItemId) {
		// request for one of the composable screens of the default view
		if ("ktimeline".equalsIgnoreCase(uxPathItemId) ||
				"kzaplist".equalsIgnoreCase(uxPathItemId) ||
				"kfullscreenlocked".equalsIgnoreCase(uxPathItemId)) {
			uxPathItemId = "KChannel";
		}
		// common version of finding a matching entry in an enum and obtaining 
		// the pairing in this method on behalf of the enum. 
		return mapping.get(screen).uxScreenName.equalsIgnoreCase(uxPathItemId);
	}
	
	@Override
	public String getTarget (ScreenType screen) {
		ScreenTypeImpl obj = mapping.get(screen);
		return obj == null ? null : obj.uxScreenName;
	}

	@Override
	public int getTemplateLayoutId (ScreenType screen) {
		return mapping.get(screen).getLayoutId();
	}

	@Override
	public int getTemplateViewId (ScreenType screen) {
		return mapping.get(screen).getViewId();
	}

	@Override
	public FrameParams getFrameParams (ScreenType screen) {
		FrameParams frameParams = mapping.get(screen).getFrameParams();
		// Each call returns a new FrameParams built from the stored values rather than the mapped
		// instance itself.
		return new FrameParams(frameParams.getStyle(), frameParams.getColorTop(), frameParams.getColorBottom(),frameParams.isEnableOperatorLogo(),frameParams.getBounds());
	}
	
	@Override
	public Typeface getFont (ClientFonts.ClientTypeface font) {
		// dropin is null when no name was registered for this typeface, and it is passed to
		// loadFont as is.
		String dropin = fontNames.get(font);
		return loadFont(dropin);
	}

	//
	// Help methods for the implementors
	//
	/**
	 * This method needs to be implemented by every branding in order to wire a branding view with a controller.
	 */
    protected abstract AbstractUxController newInstance(ScreenType screenType, Context ctx, Object params)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException;

	/**
	 * This method needs to be used by every branding in order to map a paired pair of branding
	 * view and controller with a unique branding identifier.
	 *
	 * @param screenMapping the brand specific mappings
	 * @param fontNames the font names per typeface
     */
	protected abstract void fillMapping (EnumMap<ScreenType, ScreenTypeImpl> screenMapping, EnumMap<ClientFonts.ClientTypeface, String> fontNames);

	/**
	 * May receive null when fillMapping registered no name for the requested typeface.
	 */
	protected abstract Typeface loadFont (String dropin);

}
