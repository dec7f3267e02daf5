/*
 * Scales layout values drawn for a 1280 by 720 design onto the real screen, and holds UI state the
 * client shares. initClientUiCommon must run first: it sets up the base UI, stores and initializes
 * the branding, and builds the DimensionConverter from the screen-to-design ratios. It then has
 * each view's parameter class initialise itself. The static helpers makeRect, makeLayoutParams,
 * makeFontConfig and the convert methods all go through that one converter, so values built before
 * initialisation stay in design units. The class also keeps the right-to-left flag, subtitle
 * styling and animation timings.
 */
package com.cisco.veop.client;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.util.UiBase;
import com.cisco.veop.client.branding.IBranding;
import com.cisco.veop.client.branding.UISettings;
import com.cisco.veop.client.views.actionmenu.ActionMenuLayoutParams;
import com.cisco.veop.client.views.dca.DCALayoutParams;
import com.cisco.veop.client.views.filter.FilterRendererParams;
import com.cisco.veop.client.views.fullcontent.FullContentRendererParams;
import com.cisco.veop.client.views.guide.GuideLayoutParams;
import com.cisco.veop.client.views.mainhub.MainHubRendererParams;
import com.cisco.veop.client.views.timeline.TimelineLayoutParams;
import com.cisco.veop.client.widgets.frames.FrameRendererParams;
import com.google.android.exoplayer2.text.CaptionStyleCompat;

public class ClientUiCommon extends UiBase {
    /**
     * Width of the design that all coordinates passed to the helpers refer to; the horizontal
     * scale is the screen width divided by this.
     */
    public static final int svgReferenceScreenWidth = 1280;
    /**
     * Height of the design that all coordinates passed to the helpers refer to; the vertical scale
     * is the screen height divided by this.
     */
    public static final int svgReferenceScreenHeight = 720;
    // ANIM
    public static final float ANIMATION_PARAM_ZOOM_MAX = 1.1f;
    public static final float ANIMATION_PARAM_ZOOM_MID = 1.0f;
    public static final float ANIMATION_PARAM_ZOOM_MIN = 0.9f;
    // A matrix that inverts the color components, keeping alpha.
    public static final float[] COLOR_MATRIX_NEGATE = {
            -1F, 0F, 0F, 0F, 255F, // red
            0F, -1F, 0F, 0F, 255F, // green
            0F, 0F, -1F, 0F, 255F, // blue
            0F, 0F, 0F, 1F, 0F // alpha
    };
    public static final int ANIMATION_VIDEO_BLACK_WHITE_MS = 550;
    public static final int ANIMATION_FADE_IN_DURATION_MS = 400;
    public static final int ANIMATION_FADE_OUT_DURATION_MS = 400;
    public static final int GENERIC_OUTRO_OR_INTRO_DURATION_MS = 500;

    public static final boolean debugAlwaysShowDCAZone = false;

    /**
     * Branding currently in use; null until initClientUiCommon gets a non-null branding, and
     * getUISettings returns null while it is.
     */
    private static IBranding mBranding;

    /**
     * Does nothing for a null branding, or when the same branding is passed again and is already
     * initialized, so repeat calls don't rebuild the converter.
     */
    public static void initClientUiCommon(IBranding branding) {
        if (branding != null && (!branding.equals(mBranding) || !branding.isInitialized())) {
            final VeopApplication context = VeopApplication.getSharedInstance();
            initUiCommon(context);

            mBranding = branding;
            mBranding.initialize(context);

            // On a 1920 by 1080 screen both ratios are 1.5, so a design value of 100 becomes 150
            // pixels.
            final float widthRatio = ((float) mScreenWidth / (float) svgReferenceScreenWidth);
            final float heightRatio = ((float) mScreenHeight / (float) svgReferenceScreenHeight);

            // The converter is replaced before the parameter classes are initialised and before
            // the subtitle padding is computed, so everything converted afterwards uses the new
            // scale.
            mConverter = new DimensionConverter(widthRatio, heightRatio);

            MainHubRendererParams.initialise();
            DCALayoutParams.initialise();
            GuideLayoutParams.initialise();
            TimelineLayoutParams.initialise();
            FilterRendererParams.initialise();
            FullContentRendererParams.initialise();
            ActionMenuLayoutParams.initialise();
            FrameRendererParams.initialise();
            // 48 design pixels scaled vertically, for example 72 on a 1080-pixel-high screen.
            subtitlesBottomPadding = mConverter.convertY(48);
        }
    }

    /**
     * Identity scale until initClientUiCommon replaces it, so earlier conversions return design
     * values unchanged.
     */
    private static DimensionConverter mConverter = new DimensionConverter(1, 1);

    private static boolean mIsRtl = false;

    public static void setIsRtl(boolean isRtl) {
        mIsRtl = isRtl;
    }

    public static boolean getIsRtl() {
        return mIsRtl;
    }

    public static UISettings getUISettings() {
        // The false argument is passed straight to the branding's getUIConfig.
        return mBranding == null ? null : mBranding.getUIConfig(false);
    }

    public static IBranding getBranding() {
        return mBranding;
    }

    /**
     * White text with transparent background and window, a black edge colour and the default
     * typeface.
     */
    public static CaptionStyleCompat subtitlesStyle = new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, 1 /* EDGE_TYPE_OUTLINE */, Color.BLACK, Typeface.DEFAULT);

    /**
     * Default multiplier for subtitle text size.
     */
    public static float subtitlesFontScale = 1.35f;
    /**
     * Stays 0 until initClientUiCommon sets it from the converter.
     */
    public static int subtitlesBottomPadding = 0;


    ///////////////////////////////////////////////////////////////////////////////
    /// UI Helpers
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * @return A new Rect instance built from 4 coordinates relative to the svg design
     */
    public static Rect makeRect(int left, int top, int width, int height) {
        // Each component is truncated on its own: with scale 1.5, left 101 and width 33 give left
        // 151, width 49 and right 200.
        left = mConverter.convertX(left);
        top = mConverter.convertY(top);
        width = mConverter.convertWidth(width);
        height = mConverter.convertHeight(height);
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * @return A new Rect instance built from 4 coordinates relative to the svg design
     */
    public static Rect makeRect(float left, float top, float width, float height) {
        // Fractions are kept until the final cast: with scale 1.5, left 101 and width 33 give left
        // 151 but right 201, one more than the int overload.
        left = mConverter.convertX(left);
        top = mConverter.convertY(top);
        width = mConverter.convertWidth(width);
        height = mConverter.convertHeight(height);
        return new Rect((int) left, (int) top, (int) (left + width), (int) (top + height));
    }

    /**
     * marginStart is scaled horizontally and top vertically, and both are applied as margins of
     * the new params.
     */
    public static RelativeLayout.LayoutParams makeLayoutParams(int marginStart, int top, int width, int height) {
        final int right = mConverter.convertX(marginStart);
        final int left = mConverter.convertY(top);
        // Zero and negative sizes pass through unscaled, so RelativeLayout's MATCH_PARENT and
        // WRAP_CONTENT constants keep their meaning.
        width = width > 0 ? mConverter.convertWidth(width) : width;
        height = height > 0 ? mConverter.convertHeight(height) : height;
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMarginStart(right);
        params.topMargin = left;
        return params;
    }

    public static FontConfig makeFontConfig(int color, int fontSize, int baselineOffset, float letterSpacing, ClientFonts.ClientTypeface typeface, Paint.Align textAlign) {
        // Font size and baseline offset follow the vertical scale, while letter spacing follows
        // the horizontal one.
        fontSize = mConverter.convertHeight(fontSize);
        baselineOffset = mConverter.convertHeight(baselineOffset);
        letterSpacing = mConverter.convertWidth(letterSpacing);
        return new FontConfig(color, fontSize, baselineOffset, letterSpacing, typeface, textAlign);
    }

    public static float convertFloatWidth(float value) {
        return mConverter.convertWidth(value);
    }

    public static int convertWidth(int value) {
        return mConverter.convertWidth(value);
    }

    public static int convertHeight(int value) {
        return mConverter.convertHeight(value);
    }

    public static int convertX(int value) {
        return mConverter.convertX(value);
    }
    public static int convertY(int value) {
        return mConverter.convertY(value);
    }

    /**
     * Multiplies design values by a fixed horizontal or vertical factor. The int overloads
     * truncate toward zero, and the float ones keep the fraction.
     */
    public static class DimensionConverter {
        private final float widthScale;
        private final float heightScale;

        public DimensionConverter(final float widthScale, final float heightScale) {
            this.widthScale = widthScale;
            this.heightScale = heightScale;
        }

        /**
         * Same arithmetic as convertWidth; the two names only tell positions apart from sizes.
         */
        public int convertX(final int value) {
            return (int) (value * widthScale);
        }

        public float convertX(final float value) {
            return value * widthScale;
        }

        public int convertY(final int value) {
            return (int) (value * heightScale);
        }

        public float convertY(final float value) {
            return value * heightScale;
        }

        public int convertWidth(final int width) {
            return (int) (width * widthScale);
        }

        public float convertWidth(final float width) {
            return width * widthScale;
        }

        public int convertHeight(final int height) {
            return (int) (height * heightScale);
        }

        public float convertHeight(final float height) {
            return height * heightScale;
        }
    }
}
