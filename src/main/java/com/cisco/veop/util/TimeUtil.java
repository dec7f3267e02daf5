package com.cisco.veop.util;

import java.util.Calendar;

/**
 * Calendar days in the device's time zone.
 */
public class TimeUtil {

    /**
     * 86,400,000 ms, the length of a day without a daylight saving change.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * @return the local midnight that starts the day {@code dayOffset} days after the day of
     *         {@code time} (0: that day, 1: the next day, -1: the day before)
     */
    public static long getDayStart(long time, int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Added after the time fields are cleared, so the cleared hour holds across a daylight
        // saving change. Month and year roll over: January 31 plus 1 gives February 1.
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return calendar.getTimeInMillis();
    }

    /**
     * @return how many days the day of {@code to} comes after the day of {@code from}
     */
    public static int getDayOffset(long from, long to) {
        // days of 23 or 25 hours (daylight saving) round to one day
        return (int) Math.round((double) (getDayStart(to, 0) - getDayStart(from, 0)) / DAY_MS);
    }
}
