/*
 * Formats hub item text from dates, genres and selection state, using date patterns read from
 * resources through a format cache. Each info result is one row whose third cell holds the display
 * text. Lines in the date strip show the day, then the month on the focused line and at month
 * borders, and on the focused line only a today, yesterday or tomorrow label relative to the
 * current clock. The date helpers all mutate one shared calendar, so each call overwrites whatever
 * state the previous call left in it.
 */
package com.cisco.sfp.hub.kv2;

import android.content.Context;

import com.cisco.sfp.R;
import com.cisco.sfp.common.SimpleDateFormatCache;
import com.cisco.sfp.common.kv2.Kv2BrandingImpl;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@SuppressWarnings({"unused", "WeakerAccess", "NullableProblems", "ConstantConditions"})
public class Kv2HubBrandingImpl extends Kv2BrandingImpl implements Kv2HubBranding {

    public Kv2HubBrandingImpl(Context context) {
        super(context);
    }

    // Scratch calendar; dateToLine and dateToWhen call setTime on it before reading, so its
    // previous contents never matter.
    protected final Calendar calendar = new GregorianCalendar();

    // Kv2Branding implementation

    @Override
    public String episodeAndTitleToTitle(int episode, String title) {
        // The episode number is dropped and only the title is shown.
        return title;
    }

    @Override
    public String[][] genreToInfo(String genre) {
        return new String[][]{
                new String[]{null, null, genre, "on air or not on air"}
        };
    }

    @Override
    public String[][] recordedDateToInfo(Date recordedDate) {
        // Returns null rather than an empty array.
        return null;
    }

    @Override
    public String[][] startAndDurationToInfo(Date startTime, int duration) {

        SimpleDateFormat formatStart = SimpleDateFormatCache.INSTANCE.get(context, R.string.template_hub_date_formatStart);
        SimpleDateFormat formatEnd = SimpleDateFormatCache.INSTANCE.get(context, R.string.template_hub_date_formatEnd);
        String separator = context.getString(R.string.template_hub_date_separator);

        // The end time adds duration in minutes, computed as an int number of milliseconds; for
        // example, 90 gives 90*60*1000 = 5,400,000 ms after the start.
        return new String[][]{
                new String[]{null, null,
                        formatStart.format(startTime) + separator +
                                formatEnd.format(new Date(startTime.getTime() + duration * 60 * 1000)), // show start, stop date
                        "on air or not on air"}
        };
    }

    @Override
    public Boolean selectedToSelected(Boolean selected) {
        return selected;
    }

    // Kv2DateAssetBranding implementation

    @Override
    public String dateToLine(Date date) {
        return dateToLine(date, true);
    }

    @Override
    public String dateToLineUnfocus(Date date) {
        return dateToLine(date, false);
    }

    // today is true for the focused line and false for the unfocused one.
    private String dateToLine(Date date, boolean today) {

        StringBuilder sb = new StringBuilder();

        // add date
        sb.append(dateToDay(date));

        // show month/when for the focused line and at month borders
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Example: an unfocused line for 31 January shows the month because 31 is that month's
        // actual maximum; 28 February in a non-leap year also qualifies.
        if (today || day == 1 || day == calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            sb.append('\n');
            sb.append(dateToMonth(date));
            String when = dateToWhen(date);
            // dateToWhen still runs for unfocused month-border lines, but its result is used only
            // when today is true.
            if (today && when != null) {
                sb.append('\n');
                sb.append(when);
            }
        }

        return sb.toString();
    }

    private String dateToDay(Date date) {
        return SimpleDateFormatCache.INSTANCE.get(context, R.string.template_hub_date_presenter_format).format(date);
    }

    private String dateToMonth(Date date) {
        return SimpleDateFormatCache.INSTANCE.get(context, R.string.template_hub_month_presenter_format).format(date);
    }

    // Compares the date's day key first with now, then with one day back, then with one day
    // forward; any other day returns null.
    private String dateToWhen(Date date) {

        calendar.setTime(date);
        int[] dk = toDayKey(calendar);

        // Overwrites the calendar with the current time; the date's key was captured in dk
        // beforehand.
        calendar.setTime(new Date());

        if (Arrays.equals(dk, toDayKey(calendar))) {

            return context.getString(R.string.template_today);

        } else {

            // add rolls across year boundaries, so on 1 January this moves to 31 December and the
            // year in the key changes too.
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            if (Arrays.equals(dk, toDayKey(calendar))) {

                return context.getString(R.string.template_yesterday);

            } else {

                // Plus two because the calendar currently sits on yesterday.
                calendar.add(Calendar.DAY_OF_YEAR, +2);
                if (Arrays.equals(dk, toDayKey(calendar))) {
                    return context.getString(R.string.template_tomorrow);
                }

            }
        }

        return null;
    }

    private int[] toDayKey(Calendar calendar) {
        // era, year and day of year identify a calendar day
        return new int[]{calendar.get(Calendar.ERA), calendar.get(Calendar.YEAR), calendar.get(Calendar.DAY_OF_YEAR)};
    }


}
