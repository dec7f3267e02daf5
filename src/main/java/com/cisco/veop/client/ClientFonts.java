package com.cisco.veop.client;

import android.graphics.Typeface;

/** Enumeration of the various typefaces we will be using in our app.
 *
 *  This enum returns {@link android.graphics.Typeface} objects
 *  for use with {@link android.widget.TextView}s and other classes.
 *  Note that it does so *without* the client of this class doing
 *  any operation with the View hierarchy.
 *
 *  TODO: Add strategy for using italic variants for languages
 *  that can't use them, or to use them as the default for languages
 *  in which italics is hard to read.
 */
public class ClientFonts {


	/**
	 * The constant names carry no style. Each constant is resolved by the branding.
	 */
	public enum ClientTypeface {

        /// PUBLIC INTERFACE

        /** Defines all individual typefaces. Note that style is
         *  NOT included in these definitions.
         */
        MEDIUM,
        MEDIUM_ITALIC,
        BOLD,
        BLACK,
        BLACK_ITALIC,
        ICONS,
        REG;

        /** Returns the real {@link Typeface} to use when rendering
	     *  glyphs using this typeface enum.
	     */
        public Typeface getFont() {
            // The typeface is looked up on every call, and nothing is cached here.
            return (ClientUiCommon.getBranding().getFont(this));
        }
	}
}
