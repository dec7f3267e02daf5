/*
 * Builds and caches the position, size and text style for two on-video text blocks: a large number
 * field and a wider info line below it. initialise() fills the four static fields, and the getters
 * hand them out, so it must run first or every getter returns null. Both font configs take the
 * focused colour of onVideoForeground from the UI settings at the moment initialise() runs.
 */
package com.cisco.veop.client.views.dca;

import android.graphics.Paint;
import android.widget.RelativeLayout;

import com.cisco.veop.client.ClientFonts;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.FontConfig;

public class DCALayoutParams extends ClientUiCommon
{
   /**
    * The number box is 150 by 72 at left 40, top 515, and its baseline sits 58 down from its top,
    * inside that height.
    */
   private static final int DCA_WIDTH = 150;
   private static final int DCA_HEIGHT = 72;
   private static final int DCA_FONT_SIZE = 60;
   private static final ClientFonts.ClientTypeface DCA_TYPEFACE = ClientFonts.ClientTypeface.BLACK;
   private static final int DCA_BASELINE_OFFSET = 58;
   private static final int DCA_LEFT = 40;
   private static final int DCA_TOP = 515;
   private static final float DCA_SPACING = -0.4f;
   private static final Paint.Align DCA_TEXT_ALIGN = Paint.Align.LEFT;

   /**
    * The info line shares the number's left edge of 40, and its top of 585 is 70 below the
    * number's top of 515.
    */
   private static final int DCA_INFO_WIDTH = 962;
   private static final int DCA_INFO_HEIGHT = 24;
   private static final int DCA_INFO_FONT_SIZE = 20;
   private static final ClientFonts.ClientTypeface DCA_INFO_TYPEFACE = ClientFonts.ClientTypeface.REG;
   private static final int DCA_INFO_BASELINE_OFFSET = 20;
   private static final int DCA_INFO_LEFT = 40;
   private static final int DCA_INFO_TOP = 585;
   private static final float DCA_INFO_SPACING = -0.4f;
   private static final Paint.Align DCA_INFO_TEXT_ALIGN = Paint.Align.LEFT;

   /**
    * All four are null until initialise() runs and are then shared by every caller.
    */
   private static RelativeLayout.LayoutParams dcaNumberLayout;
   private static FontConfig dcaNumberFontConfig;
   private static RelativeLayout.LayoutParams dcaInfoLayout;
   private static FontConfig dcaInfoFontConfig;

   // ----------------------------------------------------------------------
   public static void initialise()
   {
      dcaNumberLayout = makeLayoutParams(DCA_LEFT, DCA_TOP, DCA_WIDTH, DCA_HEIGHT);
      // The colour is read once, so a later change to the UI settings shows only after
      // initialise() is called again.
      dcaNumberFontConfig = makeFontConfig(getUISettings().onVideoForeground.getFocusedColor(),
                                           DCA_FONT_SIZE,
                                           DCA_BASELINE_OFFSET,
                                           DCA_SPACING,
                                           DCA_TYPEFACE,
                                           DCA_TEXT_ALIGN);
      // Same helpers as above, with the info constants for a long, thin line of smaller regular
      // text.
      dcaInfoLayout = makeLayoutParams(DCA_INFO_LEFT, DCA_INFO_TOP, DCA_INFO_WIDTH, DCA_INFO_HEIGHT);
      dcaInfoFontConfig = makeFontConfig(getUISettings().onVideoForeground.getFocusedColor(),
                                         DCA_INFO_FONT_SIZE,
                                         DCA_INFO_BASELINE_OFFSET,
                                         DCA_INFO_SPACING,
                                         DCA_INFO_TYPEFACE,
                                         DCA_INFO_TEXT_ALIGN);
   }

   // ----------------------------------------------------------------------
   public static RelativeLayout.LayoutParams getDcaNumberLayout()
   {
      // The same LayoutParams object comes back on every call, so a change made through it is seen
      // by every other caller.
      return dcaNumberLayout;
   }

   public static FontConfig getDcaNumberFontConfig()
   {
      return dcaNumberFontConfig;
   }

   public static RelativeLayout.LayoutParams getDcaInfoLayout()
   {
      return dcaInfoLayout;
   }

   public static FontConfig getDcaInfoFontConfig()
   {
      return dcaInfoFontConfig;
   }
}
