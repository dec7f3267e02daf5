package com.cisco.veop.client.utils;

import android.graphics.Color;

public class ColorUtils {

	/**
	 * Computes a color between color1 and color2 according to fraction
	 * @param color1 the start color
	 * @param color2 the end color
	 * @param fraction a value between 0.0 and 1.0 (0.0 = color1, 1.0 = color2)
	 * @return the intermediate color
	 */
	public static int computeIntermediateColor(int color1, int color2, float fraction) {
		// All four channels, alpha included, are mixed separately.
		int rgb1A = Color.alpha(color1);
		int rgb1R = Color.red(color1);
		int rgb1G = Color.green(color1);
		int rgb1B = Color.blue(color1);

		int rgb2A = Color.alpha(color2);
		int rgb2R = Color.red(color2);
		int rgb2G = Color.green(color2);
		int rgb2B = Color.blue(color2);

		return Color.argb(mixValue(rgb1A, rgb2A, fraction), mixValue(rgb1R, rgb2R, fraction),
				mixValue(rgb1G, rgb2G, fraction), mixValue(rgb1B, rgb2B, fraction));
	}

	private static int mixValue(int value1, int value2, float fraction) {
		// Linear per channel, truncated toward zero. For example, 0 and 255 at 0.5 gives 127.
		// fraction is not clamped, so values outside 0..1 can produce channels outside 0..255.
		return (int) (value1 * (1 - fraction) + value2 * fraction);
	}
}
