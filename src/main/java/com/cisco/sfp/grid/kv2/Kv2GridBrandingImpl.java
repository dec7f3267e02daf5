package com.cisco.sfp.grid.kv2;

import android.content.Context;

import com.cisco.sfp.R;
import com.cisco.sfp.common.SimpleDateFormatCache;
import com.cisco.sfp.common.kv2.Kv2BrandingImpl;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Grid branding on top of Kv2BrandingImpl that passes durations and start dates through unchanged
 * and formats a start-to-end time range string from a start date and duration.
 */
public class Kv2GridBrandingImpl extends Kv2BrandingImpl implements Kv2GridBranding {

    SimpleDateFormat simpleDateFormatStart = null;
    SimpleDateFormat simpleDateFormatEnd = null;
    private String date_separator = null;

    public Kv2GridBrandingImpl(Context context) {
        super(context);
    }

    @Override
    public int durationToDuration(int duration) {
        return duration;
    }

    @Override
    public Date startToStart(Date start) {
        return start;
    }

    @Override
    public String[][] startAndDurationToTime(Date start, int duration) {

        // Loads both formats and the separator on the first call; the three are always set
        // together, so checking one field is enough.
        if (simpleDateFormatStart == null) {
            simpleDateFormatStart = SimpleDateFormatCache.INSTANCE.get(context, R.string.k_date_formatStart);
            simpleDateFormatEnd = SimpleDateFormatCache.INSTANCE.get(context, R.string.k_date_formatEnd);
            date_separator = context.getString(R.string.k_date_separator);
        }
        // The end is start plus duration in milliseconds, e.g. 3,600,000 gives one hour later; the
        // result is a 1×3 array whose first two entries are null.
        return new String[][] {{null, null, simpleDateFormatStart.format(start) + date_separator + simpleDateFormatEnd.format(new Date(start.getTime() + duration))}};
    }
}
