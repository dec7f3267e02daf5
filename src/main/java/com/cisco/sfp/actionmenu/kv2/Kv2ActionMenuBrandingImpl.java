/*
 * Turns action-menu item data into display text, such as info rows, titles, info lines and
 * adjusted characters, using strings and date formats taken from the Android context through
 * SimpleDateFormatCache. Each info method returns rows of three slots: the recording icon goes in
 * the first slot, the lock icon in the second and the text in the third. The *ToTime methods
 * delegate to the matching *ToInfo methods, so both format alike. Metadata stored by
 * setInfolineMetadata is handed back by shortSynopsisToInfoLine, so it has to be set before it is
 * read.
 */
package com.cisco.sfp.actionmenu.kv2;

import android.content.Context;

import com.cisco.sfp.R;
import com.cisco.sfp.common.SimpleDateFormatCache;
import com.cisco.sfp.common.kv2.Kv2BrandingImpl;
import com.cisco.sfp.common.model.api.RecordState;

import java.util.Date;

public class Kv2ActionMenuBrandingImpl extends Kv2BrandingImpl implements Kv2ActionMenuBranding {

  public Kv2ActionMenuBrandingImpl(Context context) {
    super(context);
  }

  private static String toString(Object o) {
    return o == null ? "" : o.toString();
  }

  private void handleArray(String[] strings, int first, int last, int id0, int id1, String[] values) {

    // Clear every field in the range before filling it
    for (int i = first; i <= last; i++) {
      strings[i] = "";
    }

    String suffix;

    if ((values == null) || (values.length <= 0)) {
      return;
    }

    if (values.length == 1) {
      suffix = getContext().getString(id0);
    } else {
      suffix = getContext().getString(id1);
    }

    strings[first] = suffix;

    for (int i = 0; i < values.length; i++) {
      int index = i + 1 + first ;

      if (index > last) {
        return;
      }

      strings[index] = toString(values[i]);
    }
  }

  @Override
  public Boolean selectedToSelected(Boolean selected) {
    return selected;
  }

  private String getString(String string, int index) {
    if (string == null) {
      return null;
    }

    String[] strings = string.split("\n");

    if (strings.length <= index) {
      return null;
    }

    return strings[index];
  }

  @Override
  public String[][] genreToInfo(String genre) {
    // The result is one row with the genre in the text slot; a null genre stays null.
    return new String[][] { { null, null, genre } };
  }

  private static final String ICON_REC = "\uE017";

  private static final String ICON_LOCK = "\uE01A";

  @Override
  public String[][] recordedDateAndLockedAndRecordStateToInfo(Date date, Boolean locked, RecordState recordState) {
    // A missing date returns null rather than a row, so callers must handle null.
    if (date == null) {
      return null;
    }

    String dateString = SimpleDateFormatCache.INSTANCE.get(context, R.string.template_recorded_on).format(date);
    // The lock icon appears only when locked is non-null and true; null counts as unlocked.
    String lockString = locked != null && locked  ? ICON_LOCK : null;

    return new String[][] { {null, lockString , dateString } };
  }

  @Override
  public String[][] startAndDurationAndLockedAndRecordingToInfo(Date date, int duration, Boolean locked, Boolean isRecording) {
    String dateString = null;

    // Without a start time only the length is shown: duration 5400000 gives 5400000 / 60000 = 90,
    // followed by the template_min string.
    if(date == null) {
      dateString = (duration / 60000) + context.getString(R.string.template_min);
    } else {
      // The end is the start plus duration times 1000 milliseconds, and both times use the
      // kv2_hour_format pattern joined by " - ".
      Date endDate = new Date(date.getTime() + duration * 1000);
      dateString = SimpleDateFormatCache.INSTANCE.get(context, R.string.kv2_hour_format).format(date) + " - "
          + SimpleDateFormatCache.INSTANCE.get(context, R.string.kv2_hour_format).format(endDate);
    }

    String recString = isRecording != null && isRecording ? ICON_REC : null;
    String lockString = locked != null && locked  ? ICON_LOCK : null;
    return  new String[][]
            {
                { recString, lockString, dateString }
            };
  }

  @Override
  public String[][] startAndDurationAndLockedAndScheduledToInfo(Date date, int duration, Boolean locked, Boolean scheduled) {
    String dateString = null;

    if(date == null) {
      dateString = (duration / 60000) + context.getString(R.string.template_min);
    } else {
      Date endDate = new Date(date.getTime() + duration * 1000);
      dateString = SimpleDateFormatCache.INSTANCE.get(context, R.string.kv2_hour_format).format(date) + " - "
          + SimpleDateFormatCache.INSTANCE.get(context, R.string.kv2_hour_format).format(endDate);
    }

    String lockString = locked != null && locked  ? ICON_LOCK : null;
    // A scheduled item gets a second row that keeps the same lock icon and holds the kv2_scheduled
    // text; otherwise there is one row.
    return  scheduled != null && scheduled ?
        new String[][]
            {
                { null, lockString, dateString },
                { null, lockString, context.getString(R.string.kv2_scheduled) }
            }
        : new String[][]
            {
                { null, lockString, dateString },
            };
  }

  @Override
  public String episodeAndSeasonAndTitleToTitle(int episode, Integer season, String episodeTitle) {
    // Season must be non-null because it is unboxed for the comparison. For example, season 2,
    // episode 5 and title "Pilot" give "S2E 5Pilot"; a value of zero or less drops its part.
    return (season > 0 ? "S" + season : "" ) + (episode > 0 ? "E " + episode : "") + episodeTitle ;
  }

  @Override
  public String[][] expirationDateToTime(Date browsedAssetExpirationDate) {
    return expirationDateToInfo(browsedAssetExpirationDate);
  }

  @Override
  public String[][] genreAndDurationToTime(String genre, int duration) {
    return genreAndDurationToInfo(genre,duration);
  }

  @Override
  public String[][] recordedDateAndLockedAndRecordStateToTime(Date date, Boolean locked, RecordState recordState) {
    return recordedDateAndLockedAndRecordStateToInfo(date,locked,recordState);
  }

  @Override
  public String[][] startAndDurationAndLockedAndRecordingToTime(Date date, int duration, Boolean locked, Boolean isRecording) {
    return startAndDurationAndLockedAndRecordingToInfo(date,duration,locked,isRecording);
  }

  @Override
  public String[][] startAndDurationAndLockedAndScheduledToTime(Date date, int duration, Boolean locked, Boolean scheduled) {
    return startAndDurationAndLockedAndScheduledToInfo(date,duration,locked,scheduled);
  }

  @Override
  public String[][] expirationDateToInfo(Date expirationDate) {

    if (expirationDate == null) {
      return new String[][] { { null, null, context.getString(R.string.template_available)} };
    }

    String expires= SimpleDateFormatCache.INSTANCE.get(context, R.string.kv2_expiration_date_to_info).format(expirationDate);
    return new String[][] { { null, null, expires } };
  }

  @Override
  public String[][] genreAndDurationToInfo(String genre, int duration) {
    return new String [][] { { null, null, genre + " " + (duration / 60000) + context.getString(R.string.template_min) }  };
  }

  /**
   * This field is shared by setInfolineMetadata and shortSynopsisToInfoLine; the caller's array
   * reference is kept as given.
   */
  private String[] infolineMetadata;

  @Override
  public String[] shortSynopsisToInfoLine(String filenameOrUrl) {
    // Returns the last stored array whatever the argument is, or null before any call to
    // setInfolineMetadata.
    return this.infolineMetadata;
  }

  static final String COMMA = ", ";

  @Override
  public String genreAndYearAndDurationToInfoLine(String genre, int year, int duration) {
    String info;

    // Genre must be non-null. For example, genre "Drama", year 0 and duration 5400000 give "Drama,
    // 90" plus template_min; with an empty genre no leading comma is added.
    if (year > 0) {
      info = (genre.length() > 0 ? genre + COMMA : genre) + year;
    } else {
      info = genre;
    }

    if (duration > 0) {
      if (info.length() > 0) {
        info = info + COMMA;
      }
      info = info + duration / 60000 + context.getString(R.string.template_min);
    }
    return info;
  }

  @Override
  public String videoAndAudioToInfoLine(String videoCategory, String audioCategory) {
    // Both arguments must be non-null. For example, "HD" and "Stereo" give "HD, Stereo"; an empty
    // audio returns the video text unchanged.
    if (audioCategory.length() > 0) {
      if (videoCategory.length() > 0) {
        videoCategory = videoCategory + COMMA;
      }
      videoCategory = videoCategory + audioCategory;
    }

    return videoCategory;
  }

  @Override
  public void setInfolineMetadata(String[] infolineMetadata) {
    this.infolineMetadata = infolineMetadata;
  }

  @Override
  public boolean selectedToSelectable(Boolean selected) {
    // Null is treated as selectable; otherwise the flag's own value is returned.
    return selected == null ? true : Boolean.TRUE.equals(selected);
  }

  @Override
  public String textToCharacter(String text) {
    return text;
  }

  @Override
  public String textToAlphaNumUnselectable(String text) {
    return textToCharacterUnfocus(text);
  }

  @Override
  public String textToCharacterUnfocus(String text) {
    // A single character above 255 is replaced by the character one code lower, for example U+0101
    // becomes U+0100; other text is returned unchanged.
    return textToSpecialChar(text) ? "" + (char) (text.charAt(0) - 1) : text;
  }

  @Override
  public boolean textToSpecialChar(String text) {
    // Text must be non-null because length() is called on it; only one-character strings count.
    if (text.length() == 1) {
      char c = text.charAt(0);
      return c > 255;
    }

    return false;
  }

  @Override
  public String pinToPin(String text) {
    return text;
  }
}
