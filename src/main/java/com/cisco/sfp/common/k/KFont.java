/*
 * Picks one of the K typefaces by numeric index, loading each by name through the inherited
 * getFont(String). The "k" prefix and "ttf" extension given to AbstractFont set how those names
 * are resolved.
 */
package com.cisco.sfp.common.k;

import android.app.Application;
import android.graphics.Typeface;

import com.cisco.sfp.common.AbstractFont;

public class KFont extends AbstractFont {

  /**
   * Each constant is a name key passed to the inherited getFont(String) lookup.
   */
  public static final String K_BLACK = "KBlack";
  public static final String K_BOLD = "KBold";
  public static final String K_BOLD_ITALIC = "KBoldItalic";
  public static final String K_BOOK = "KBook";
  public static final String K_BOOK_ITALIC = "KBookItalic";
  public static final String K_ICONS = "KIcons";
  public static final String K_LIGHT = "KLight";
  public static final String K_MEDIUM = "KMedium";
  public static final String K_MEDIUM_ITALIC = "KMediumItalic";
  public static final String K_ULTRA = "KUltra";

  public KFont(Application application) {
    super(application, "k", "ttf");
  }

  @Override
  public Typeface getFont(int index) {
    Typeface font;
    // The order is 0 Black, 1 BoldItalic, 2 Book, 3 BookItalic, 4 Icons, 5 Light, 6 Medium, 7
    // MediumItalic, 8 Ultra.
    switch (index) {
      case 0:
        font = getFont(K_BLACK);
        break;
      case 1:
        font = getFont(K_BOLD_ITALIC);
        break;
      case 2:
        font = getFont(K_BOOK);
        break;
      case 3:
        font = getFont(K_BOOK_ITALIC);
        break;
      case 4:
        font = getFont(K_ICONS);
        break;
      case 5:
        font = getFont(K_LIGHT);
        break;
      case 6:
        font = getFont(K_MEDIUM);
        break;
      case 7:
        font = getFont(K_MEDIUM_ITALIC);
        break;
      case 8:
        font = getFont(K_ULTRA);
        break;
      // Bold has no case number, so any other index, such as 9 or -1, falls back to it.
      default:
        font = getFont(K_BOLD);
        break;
    }
    return font;
  }
}
