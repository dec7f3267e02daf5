/*
 * Turns asset data into the text rows shown under assets on the full-content screen. Each time
 * method returns an array of rows. A row holds up to four cells: recording icon, lock icon, main
 * text and the ON_AIR label, where null means an empty cell. A null date or start yields null
 * instead of rows. Date and hour patterns come from string resources through
 * SimpleDateFormatCache.
 */
package com.cisco.sfp.fullcontent.kv2;

import android.content.Context;

import com.cisco.sfp.R;
import com.cisco.sfp.common.SimpleDateFormatCache;
import com.cisco.sfp.common.kv2.Kv2BrandingImpl;

import java.util.Date;

public class Kv2FullContentBrandingImpl extends Kv2BrandingImpl implements Kv2FullContentBranding {
    private static final String ON_AIR = "on air";
    private static final String ICON_REC = "\ue017";
    private static final String ICON_LOCK = "\ue01a";

    public Kv2FullContentBrandingImpl(Context context) {
        super(context);
    }

    @Override
    public String[][] broadcastDateToTime(Date date) {
        // One row: two empty icon cells, the date formatted with the broadcast pattern, and
        // ON_AIR.
        return date == null ? null : new String[][] {{null, null, SimpleDateFormatCache.INSTANCE.get(context, R.string.kv2_broadcast_date_to_info).format(date), ON_AIR}};
    }

    @Override
    public String episodeAndSeasonAndTitleToTitle(int episode, Integer season, String title) {
        // The episode and season are ignored, so only the title is shown.
        return title;
    }

    @Override
    public String[][] expirationDateToTime(Date date) {
        return date == null ? null : new String[][] {{null, null, SimpleDateFormatCache.INSTANCE.get(context, R.string.kv2_expiration_date_to_info).format(date), ON_AIR}};
    }

    @Override
    public String[][] genreAndPriceAndDurationToTime(String genre, String price, int duration) {
        // Here duration is in milliseconds and is cut down to whole minutes. For example,
        // 5,400,000 becomes 90 followed by the template_min string.
        String time = duration / 60000 + " " + context.getString(R.string.template_min);
        return new String[][] {{null, null, genre + " " + price + " " + time}};
    }

    @Override
    public String[][] startAndDurationAndLockedAndRecordingToTime(Date start, int duration, Boolean locked, Boolean recording) {
        String[][] result;

        if (start == null) {
            result = null;
        } else {
            // Here duration is in seconds. For example, 5400 puts the end 90 minutes after start.
            Date end = new Date(start.getTime() + 1000 * duration);

            String time = SimpleDateFormatCache.INSTANCE.get(context, R.string.kv2_hour_format).format(start) + " - " + SimpleDateFormatCache.INSTANCE.get(context, R.string.kv2_hour_format).format(end);
            String lock = Boolean.TRUE.equals(locked) ? ICON_LOCK : null;
            String rec = Boolean.TRUE.equals(recording) ? ICON_REC : null;

            result = new String[][]{{rec, lock, time, ON_AIR}};
        }

        return result;
    }

    @Override
    public String[][] startAndDurationAndLockedAndScheduledToTime(Date start, int duration, Boolean locked, Boolean scheduled) {
        String[][] result;

        if (start == null) {
            result = null;
        } else {
            Date end = new Date(start.getTime() + 1000 * duration);

            String time = SimpleDateFormatCache.INSTANCE.get(context, R.string.kv2_hour_format).format(start) + " - " + SimpleDateFormatCache.INSTANCE.get(context, R.string.kv2_hour_format).format(end);
            String lock = Boolean.TRUE.equals(locked) ? ICON_LOCK : null;

            if (Boolean.TRUE.equals(scheduled)) {
                // A scheduled asset gets two rows, the time range and then the scheduled text,
                // both without ON_AIR. An unscheduled one gets a single row ending in ON_AIR.
                result = new String[][]{{null, lock, time}, {null, lock, context.getString(R.string.kv2_scheduled)}};
            } else {
                result = new String[][]{{null, lock, time, ON_AIR}};
            }
        }

        return result;
    }

    @Override
    public Boolean selectedToSelected(Boolean selected) {
        return selected;
    }
}
