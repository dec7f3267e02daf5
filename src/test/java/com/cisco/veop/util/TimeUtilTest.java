/*
 * Verifies TimeUtil's day arithmetic in a zone with a daylight saving change, where a day is not
 * always 24 hours long. The default zone is JVM-wide state, so the test replaces it and tearDown
 * restores the saved one.
 */
package com.cisco.veop.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.cisco.veop.core.VeopApplication.class)
public class TimeUtilTest {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void daysAreLocalCalendarDaysAcrossADaylightSavingChange() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jerusalem"));
        // Friday 2024-03-29 is 23 hours long: clocks went forward at 02:00
        long friday = new GregorianCalendar(2024, Calendar.MARCH, 29, 10, 15).getTimeInMillis();
        long saturdayMorning = new GregorianCalendar(2024, Calendar.MARCH, 30, 0, 5).getTimeInMillis();

        // Offset 0 gives the start of the same local day.
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 29).getTimeInMillis(), TimeUtil.getDayStart(friday, 0));
        // the guide's default prime time: next midnight less 3h30
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 29, 20, 30).getTimeInMillis(),
                TimeUtil.getDayStart(friday, 1) - 12600000L);
        // A negative offset steps back whole local days.
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 28).getTimeInMillis(), TimeUtil.getDayStart(friday, -1));

        // One hour later is still the same calendar day: offset 0.
        assertEquals(0, TimeUtil.getDayOffset(friday, friday + 3600000L));
        // The two times are less than a day apart but lie across midnight, so the offset counts
        // calendar days: 1, and -1 in the other order.
        assertEquals(1, TimeUtil.getDayOffset(friday, saturdayMorning));
        assertEquals(-1, TimeUtil.getDayOffset(saturdayMorning, friday));
    }
}
