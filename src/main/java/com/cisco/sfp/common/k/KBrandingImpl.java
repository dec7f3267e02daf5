/*
 * Turns model values into display strings for templates. Synopsis, genre and text pass through
 * unchanged, the price uses the shared formatter, the channel number becomes its decimal text, and
 * the recording and locked flags become string resources or null.
 */
package com.cisco.sfp.common.k;

import android.content.Context;

import com.cisco.sfp.R;
import com.cisco.sfp.common.Branding;
import com.cisco.sfp.common.misc.AbstractBranding;

public class KBrandingImpl extends AbstractBranding implements KBranding {

  public KBrandingImpl(Context context) {
    // The binder comes from KBinder.newInstance, so a system property can swap in a subclass.
    super(context, KBinder.newInstance(context));
  }

  public String shortSynopsisToSummaryLine(String synopsis) {
    return synopsis;
  }

  public String shortSynopsisToProgramLine(String text) {
    return text;
  }

  public String genreToGenre(String genre) {
    return genre;
  }

  public String priceToPrice(String price) {
    // Formatting is delegated to the shared Branding helper together with this context.
    return Branding.formatPrice(price, context);
  }

  public String recordingToProgramTime(Boolean recording) {
    // A null or false flag yields null, which leaves no time label.
    return (recording == Boolean.TRUE) ?
        context.getString(R.string.template_recording) : null;
  }

  public String recordingToProgramRecorded(Boolean recording) {
    // Null-safe: only true gives the recorded label, while false and null give null.
    return (Boolean.TRUE.equals(recording)) ?
        context.getString(R.string.k_recordingToProgramRecorded) : null;
  }

  public String channelNumberToChannelNumber(int number) {
    // No padding is added, so 7 becomes "7" and -1 becomes "-1".
    return String.valueOf(number);
  }

  public String lockedToIcons(Boolean locked) {
    // Null-safe: only true gives the lock text, otherwise null.
    return (Boolean.TRUE.equals(locked)) ?
        context.getString(R.string.k_lockedToIcons) : null;
  }
}
