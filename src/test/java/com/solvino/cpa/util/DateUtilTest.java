package com.solvino.cpa.util;

import com.solvino.cpa.view.DateFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    private static Date at(int y, int m, int d, int h, int min) {
        return new GregorianCalendar(y, m - 1, d, h, min).getTime();
    }

    @Test
    public void parsesBothStoredFormats() {
        // MainActivity keeps "2017-04-23"; session times are "date HH:mm:00".
        assertEquals(at(2017, 4, 23, 0, 0), DateUtil.parseDate("2017-04-23"));
        assertEquals(at(2017, 4, 23, 9, 30), DateUtil.parseDate("2017-04-23 09:30:00"));
        assertEquals(at(2017, 4, 23, 9, 30), TimeUtils.parseDateTime("2017-04-23 09:30:00"));
        assertEquals(at(2017, 4, 23, 9, 30), DateFormatter.parse("2017-04-23 09:30:00"));
        assertNull(DateUtil.parseDate("23.04.2017"));
    }

    @Test
    public void formatsMatchWhatCallersCompare() {
        Date date = at(2017, 4, 3, 9, 5);
        assertEquals("2017-04-03", DateUtil.formatDate(date));
        assertEquals("2017-04-03", TimeUtils.formatDate(date));
        // VodAutoActivityForLive cuts "HH:mm" out of the stamp to compare with start/end times.
        String stamp = TimeUtils.formatDateTime(date);
        assertEquals("09:05", stamp.substring(stamp.length() - 8, stamp.length() - 3));
        assertEquals(5, DateUtil.getCurrentTime().length());
        // Video.date written by getCurrentDate is read back by DateFormatter.getTimeAgo.
        assertEquals("刚刚", DateFormatter.getTimeAgo(DateUtil.getCurrentDate(), DateFormatter.format(new Date())));
        assertEquals("2天前", DateFormatter.getTimeAgo("2017-04-01 09:05:00", DateFormatter.format(date)));
        assertEquals("01:02:03", DateUtil.formatDuration(3723000));
    }

    @Test
    public void dayNumbersMapToLocalMidnight() {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        assertEquals(midnight.getTime(), DateUtil.dayToDate(DateUtil.currentDay()));
        midnight.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(midnight.getTime(), DateUtil.dayToDate(DateUtil.currentDay() - 1));
    }
}
