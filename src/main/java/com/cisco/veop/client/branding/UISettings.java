/*
 * Holds one complete UI scheme of frame, text, outline, progress bar and logo colors plus font
 * groups and video filter choices. buildSimpleUIConfiguration derives a full scheme from six
 * colors, using the attenuate helpers for progress bars. AbstractBrandingImpl.setUIConfig only
 * accepts a scheme that isValid and that is not equal to the current one, and branding equality
 * rests on this class's equals.
 */
package com.cisco.veop.client.branding;

import android.graphics.Color;

import com.cisco.veop.core.model.ImageInfo;
import com.cisco.veop.util.Log2;
import com.cisco.veop.ui.settings.Gradients;
import com.cisco.veop.ui.styles.ProgressBarColors;
import com.cisco.veop.client.branding.UISettingsWidgets.FontGroup;
import com.cisco.veop.client.branding.UISettingsWidgets.FramesColors;
import com.cisco.veop.client.branding.UISettingsWidgets.MenuItem;
import com.cisco.veop.client.branding.UISettingsWidgets.OutlineColor;
import com.cisco.veop.client.branding.UISettingsWidgets.TextColors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class contains all required information in order to construct a custom UI.
 */
public class UISettings {

	/**
	 * The varargs getSpecificFontGroup joins its parts with dots before the lookup, so a key
	 * stored as "a.b" is found by passing "a" and "b".
	 */
	public final HashMap<String, FontGroup> familyOfFontGroups = new HashMap<String, FontGroup>(); // font style depends on type (example: text, button...)

	public final FramesColors framesColors = new FramesColors(); // Common color background for many frames

	public final OutlineColor outlineColor = new OutlineColor();

	public final MenuItem menuItem = new MenuItem();

	public final TextColors onFrameForeground = new TextColors();
	public final ProgressBarColors onFrameProgressBar = new ProgressBarColors();
	public final TextColors onVideoForeground = new TextColors();
	public final ProgressBarColors onVideoProgressBar = new ProgressBarColors();
	
	public final List<ImageInfo> logos = new ArrayList<ImageInfo>();

	private LogoAlignment logoPosition = LogoAlignment.RIGHT; // default logo position for live video

	private int logoPositionX = -1; // default logo position for live video

	private int logoPositionY = -1; // default logo position for live video

	private int backgroundColor = Color.WHITE;; // default color left around video

	private String brandingName = "";

	private VideoFilterStyle videoFilterStyle = VideoFilterStyle.DIMMER; // default filter style

	private float dimmerTransparencyLevel = 0.0f; // default transparency in case dimmer filter applied

	private boolean mInvertLogoOnFrame = false;

	/**
	 * A convenient method for default easy configuration setting
	 */
	public static UISettings buildSimpleUIConfiguration(int gradientFrom, int unfocusedOnFrame, int unfocusedOnVideo, int unselectableOnFrame, int progressbar, int focusedOnVideo){
		// gradientFrom is used for both ends, so the frame gradient comes out as one flat color.
		UISettings result = new UISettings();
		result.framesColors.setGradientFrom(gradientFrom);
		result.framesColors.setGradientTo(gradientFrom);
		result.framesColors.setVerticalFrameGradient(Gradients.GradientOrientation.VERTICAL);
		result.framesColors.setHorizontalFrameGradient(Gradients.GradientOrientation.HORIZONTAL);
		
		result.onFrameForeground.setUnfocusedColor(unfocusedOnFrame);
		result.onFrameForeground.setFocusedColor(unselectableOnFrame);
		result.onFrameForeground.setUnselectableColor(progressbar);

		result.onVideoForeground.setUnfocusedColor(unfocusedOnVideo);
		result.onVideoForeground.setFocusedColor(focusedOnVideo);

		// Each progress bar takes its text color at full alpha, half alpha and a third of alpha;
		// for opaque black that gives 0xFF000000, 0x7F000000 and 0x55000000.
		result.onFrameProgressBar.setColor(unfocusedOnFrame);
		result.onFrameProgressBar.setHalfColor(semiAttenuate(unfocusedOnFrame));
		result.onFrameProgressBar.setFaintColor(attenuate(unfocusedOnFrame));
		result.onFrameProgressBar.setOffset(0);
		result.onVideoProgressBar.setColor(unfocusedOnVideo);
		result.onVideoProgressBar.setHalfColor(semiAttenuate(unfocusedOnVideo));
		result.onVideoProgressBar.setFaintColor(attenuate(unfocusedOnVideo));
		result.onVideoProgressBar.setOffset(0);
		return result;
	}
	
	/**
	 * Returns the color with a third of its alpha.
	 */
	public static int attenuate(int argb) {
		// Integer division truncates, so alpha 255 becomes 85 and alpha 2 becomes 0, while the RGB
		// channels are kept unchanged.
		int alpha = Color.alpha(argb);
		alpha /= 3;
		int red = Color.red(argb);
		int green = Color.green(argb);
		int blue = Color.blue(argb);
		
		return Color.argb(alpha, red, green, blue);
	}
	
	/**
	 * Returns the color with half of its alpha.
	 */
	public static int semiAttenuate(int argb) {
		int alpha = Color.alpha(argb);
		alpha /= 2;
		int red = Color.red(argb);
		int green = Color.green(argb);
		int blue = Color.blue(argb);
		
		return Color.argb(alpha, red, green, blue);
	}
	
	
	/**
	 * @return between 0 (dark) and 1 (bright)
	 */
	public static float grayLevel(int argb) {
		int red = Color.red(argb);
		int green = Color.green(argb);
		int blue = Color.blue(argb);
		// Averages the RGB channels and ignores alpha; for example 0xff7f7f7f gives 381 / 765,
		// about 0.498.
		return (red + green + blue) / (3 * 255.0f);
	}

	/**
	 * Do not allow gradientFrom to be identical to either focus or unfocus foreground colors.
	 */
	public boolean isValid() {
		// Compares whole ARGB ints, so colors differing only in alpha count as different, and a
		// false result makes setUIConfig ignore this scheme.
		boolean result = framesColors.getGradientFrom() != onFrameForeground.getUnfocusedColor() && 
		framesColors.getGradientFrom() != onFrameForeground.getFocusedColor();
		if (!result) {
			Log2.debug("UI-SETTINGS", "Color Set is Invalid (Background = Foreground or transparent Foreground)");
		}
		return result;
	}
	
	public boolean hasClearFrameBackground() {
		// True when the background's gray level is below 0.5: Color.BLACK gives 0 and returns
		// true, Color.WHITE gives 1 and returns false, and 0xff7f7f7f gives 0.498 and returns
		// true.
		return grayLevel(framesColors.getGradientFrom()) < 0.5f;
	}
	
	/**
	 * Equality test
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this){
			return true;
		}
		// instanceof is false for null, so a null argument returns false here without a separate
		// check.
		if (false == obj instanceof UISettings){
			return false;
		}
		UISettings uiSettings = (UISettings) obj;
		// Font groups, menu item, logo X and Y, background color, dimmer level and the logo
		// inversion flag are not compared, so schemes differing only in those count as equal.
		return framesColors.equals(uiSettings.framesColors) &&
				onFrameForeground.equals(uiSettings.onFrameForeground) && 
				onVideoForeground.equals(uiSettings.onVideoForeground) &&
				onFrameProgressBar.equals(uiSettings.onFrameProgressBar) &&
				onVideoProgressBar.equals(uiSettings.onVideoProgressBar) &&
				outlineColor.equals(uiSettings.outlineColor) &&
				logos.equals(uiSettings.logos) &&
				logoPosition.equals(uiSettings.logoPosition) &&
				videoFilterStyle.equals(uiSettings.videoFilterStyle) &&
				brandingName.equals(uiSettings.brandingName);
	}
	@Override
	public int hashCode() {
		// Hashes only a subset of the fields that equals compares, so equal schemes still get
		// equal hashes.
		int result = framesColors.hashCode();
		result *= 31;
		result += onFrameForeground.hashCode();
		result *= 31;
		result += logos.hashCode();
		return result;
	}
	
	/**
	 * No arguments gives null, and ("a", "b") looks up "a.b" after the trailing dot is cut. A call
	 * with a single String resolves to the non-varargs overload below, which does the same lookup.
	 */
	public FontGroup getSpecificFontGroup(String ... args) {;
		if (args.length < 1) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (String arg : args) {
			sb.append(arg).append(".");
		}
		if (sb.length() > 0) {
			sb.setLength(sb.length() - 1);
		}
		return familyOfFontGroups.get(sb.toString());
	}

	public FontGroup getSpecificFontGroup(String familyFont) {
		return familyOfFontGroups.get(familyFont);
	}

	public LogoAlignment getLogoPosition() {
		return logoPosition;
	}

	public void setLogoPosition(LogoAlignment logoPosition) {
		this.logoPosition = logoPosition;
	}

	public int getLogoPositionX() {
		return logoPositionX;
	}

	public void setLogoPositionX(int logoPositionX) {
		this.logoPositionX = logoPositionX;
	}

	public int getLogoPositionY() {
		return logoPositionY;
	}

	public void setLogoPositionY(int logoPositionY) {
		this.logoPositionY = logoPositionY;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public VideoFilterStyle getVideoFilterStyle() {
		return videoFilterStyle;
	}

	public void setVideoFilterStyle(VideoFilterStyle videoFilterStyle) {
		this.videoFilterStyle = videoFilterStyle;
	}

	public float getDimmerTransparencyLevel() {
		return dimmerTransparencyLevel;
	}

	public void setDimmerTransparencyLevel(float dimmerTransparencyLevel) {
		this.dimmerTransparencyLevel = dimmerTransparencyLevel;
	}
	
	public enum LogoAlignment {
		LEFT,
		RIGHT,
		MIDDLE
	}
	
	public enum VideoFilterStyle {
		GRAYSCALE, DIMMER, NONE;

		public static VideoFilterStyle fromValue(String filterStyle){
			// "B&W" in any case maps to GRAYSCALE and "dimmer" in any case maps to DIMMER.
			// Anything else, including null, maps to NONE, because equalsIgnoreCase returns false
			// for null.
			return  ("B&W".equalsIgnoreCase(filterStyle))?GRAYSCALE:(("DIMMER".equalsIgnoreCase(filterStyle))?DIMMER:NONE);
		}
	}

	public boolean invertLogoOnFrame() {
		return mInvertLogoOnFrame;
	}

	public void setInvertLogoOnFrame(boolean newValue) {
		mInvertLogoOnFrame = newValue;
	}

	public String getBrandingName() {
		return brandingName;
	}

	public void setBrandingName(String brandingName) {
		this.brandingName = brandingName;
	}
}
