/*
 * Static helpers that turn asset data into display values: image loading through Picasso for
 * channel logos and thumbnails, and formatting for dates, durations, prices and progress. Date
 * patterns are looked up by string resource id through SimpleDateFormatCache. Several formatters
 * return an empty string for a null input instead of failing.
 */
package com.cisco.sfp.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cisco.sfp.R;
import com.cisco.sfp.common.model.api.Asset;
import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.tags.HasChannelLogos;
import com.cisco.sfp.common.model.tags.HasThumbnails;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Provides common branding capabilities, such as formatters and setters for dealing with
 * {@link Asset} objects.
 */
@Deprecated
public class Branding {

    /**
     * Static accessor to {@link SimpleDateFormat} created from {@link R.string.template_date_format_time_without_am_pm}
     * */
    private static SimpleDateFormat getTimeWithoutAmPm(final Context context) {
        return SimpleDateFormatCache.INSTANCE.get(context, R.string.template_date_format_time_without_am_pm);
    }

    /**
     * Static accessor to {@link SimpleDateFormat} created from {@link R.string.template_date_format_time}
     * */
    private static SimpleDateFormat getTime(final Context context) {
        return SimpleDateFormatCache.INSTANCE.get(context, R.string.template_date_format_time);
    }

    /**
     * Static accessor to {@link SimpleDateFormat} created from {@link R.string.template_date_format_start}
     * */
    private static SimpleDateFormat getStart(final Context context) {
        return SimpleDateFormatCache.INSTANCE.get(context, R.string.template_date_format_start);
    }

    /*
     * Media utility.
     */

    public static String getBestMediaUri(final Iterable<Media> resources) {
        // Returns the URI of the first element in iteration order, or null for a null or empty
        // iterable.
        if (resources != null) {
            for (final Media media : resources) {
                return media.getUri();
            }
        }
        return null;
    }

    public static void setBestChannelLogo(final Context context, final ImageView view, final Asset asset) {
        // Assets without channel logos yield a null URI, and unlike setBestThumbnail, no
        // placeholder or error drawable is set.
        final Iterable<Media> logos = asset instanceof HasChannelLogos
                ? ((HasChannelLogos) asset).getChannelLogos()
                : null;
        final String uri = getBestMediaUri(logos);
        final Picasso picasso = Picasso.with(context);
        picasso
                .load(uri)
                .into(view);
    }

    public static String getBestBitmapMediaUri(final Iterable<BitmapMedia> resources) {
        if (resources != null) {
            for (final BitmapMedia media : resources) {
                return media.getUri();
            }
        }
        return null;
    }

    public static void setBestThumbnail(final Context context, final ImageView view, final Asset asset) {
        final Iterable<BitmapMedia> thumbnails = asset instanceof HasThumbnails
                ? ((HasThumbnails) asset).getThumbnails()
                : null;
        final String uri = getBestBitmapMediaUri(thumbnails);
        final Picasso picasso = Picasso.with(context);
        // A missing URI shows the no_image_found drawable, and a URI that fails to load shows
        // err404. fit() waits for the view's size, and centerCrop then fills the view and crops
        // the overflow.
        if (uri != null) {
            picasso
                    .load(uri)
                    .error(R.drawable.err404)
                    .fit()
                    .centerCrop()
                    .into(view);
        } else {
            picasso
                    .load(R.drawable.no_image_found)
                    .fit()
                    .centerCrop()
                    .into(view);
        }
    }

    /*
     * Format utilities.
     */

    public static String formatFinishedRecordDate(final Context context, final Date value) {
        return value != null
                ? SimpleDateFormatCache.INSTANCE.get(context, R.string.template_recorded_on).format(value)
                : "";
    }

    public static String formatFutureRecordDate(final Context context, final Date value) {
        // Requires a non-null value; the pattern comes from the template_to_record resource.
        return SimpleDateFormatCache.INSTANCE.get(context, R.string.template_to_record).format(value);
    }

    public static String formatExpirationDate(final Context context, final Date expiration) {
        // A null expiration reads as the template_available text instead of a date.
        return expiration != null
                ? SimpleDateFormatCache.INSTANCE.get(context, R.string.template_expired_on).format(expiration)
                : context.getString(R.string.template_available);
    }

    public static String formatTimeRange(final Date date, final Integer duration, final Context context) {
        String timeRage = "";
        if (date != null) {
            String timeBegins;
            String timeEnds;

            // The duration is in milliseconds: a start of 20:00 with a duration of 5400000 gives
            // an end of 21:30. The start is formatted with the time_without_am_pm pattern and the
            // end with the time pattern, joined by an em dash.
            if (duration != null) {
                long time = date.getTime();
                time = time + duration;

                // end date
                Date endDate = new Date(time);
                timeBegins = getTimeWithoutAmPm(context).format(date);
                timeEnds = getTime(context).format(endDate);

                timeRage = timeBegins + " \u2014 " + timeEnds;
            } else {
                // Without a duration, only the start is formatted, using the full time pattern.
                timeRage = getTime(context).format(date);
            }
        } else {
            // Without a date, the result falls back to a minute count, or to an empty string if
            // duration is also null.
            timeRage = formatDuration(duration, context);
        }
        return timeRage;
    }

    public static String formatTotalTime(final Integer duration) {
        String totalTime = "";
        if (duration != null) {
            int time = duration;
            int minutes = time / 60000;
            // Seconds are not zero-padded: 125000 ms gives 2 minutes with a remainder of 5000 ms,
            // so the result is "2.5", meaning two minutes and five seconds.
            totalTime = "" + minutes + "." + (time - (minutes * 60 * 1000)) / 1000;
        }
        return totalTime;
    }

    public static String formatStartDate(final Date date, final Context context) {
        return date != null
                ? getStart(context).format(date)
                : "";
    }

    public static String formatStartTime(final Date date, final Context context) {
        return date != null
                ? getTimeWithoutAmPm(context).format(date)
                : "";
    }

    public static String formatPrice(final String price, final Context context) {
        // The price reads as free when it is null, or when it starts with "0" and has no digit 1-9
        // anywhere ((?s) lets . match across newlines). So "0.00" is free, while "0.50" and "$0"
        // are returned unchanged.
        return price == null || (price.startsWith("0") && !price.matches("(?s).*[1-9].*"))
                ? context.getString(R.string.template_free) : price;
    }

    public static String formatDuration(final Integer duration, final Context context) {
        // Integer division truncates, so 119999 ms shows as 1 minute.
        return duration != null ? duration / 60000 + " " + context.getString(R.string.template_min) : "";
    }

    /**
     * Utility to compute the progression based on the current time and recording duration.
     *
     * @param date     the recording date
     * @param duration the recording duration
     * @return a value between 0 and 100, or {@code null} if the show hasn't started or is already finished
     */
    public static Float computeProgress(final Date date, final Integer duration) {
        Float percent = null;

        if (date != null && duration != null) {
            long start = date.getTime();
            long time = System.currentTimeMillis();

            long end = start + duration;

            // Both bounds are inclusive: a start of 10:00 with a duration of 3600000 and a current
            // time of 10:15 gives 25.0, and 11:00 gives 100. A negative duration puts end before
            // start, so the result is null.
            if (start <= time && time <= end) {
                percent = 100 * (float) (time - start) / duration;
            }
        }

        return percent;
    }

    /**
     * Utility to set a progress bar calculated with {{@link #computeProgress(Date, Integer)}.
     *
     * @param view     the progress bar to set
     * @param progress the calculated progress, or {@code null}
     */
    public static void setProgress(final ProgressBar view, final Float progress) {
        if (progress != null) {
            // intValue truncates, so a progress of 25.9 shows as 25.
            view.setProgress(progress.intValue());
            view.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the bar's space in the layout.
            view.setVisibility(View.INVISIBLE);
        }
    }
}
