package com.solvino.cpa.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers. Cloud dates are "yyyy-MM-dd", times "HH:mm", stamps "yyyy-MM-dd HH:mm:ss";
 * TimeUtils and view.DateFormatter delegate here.
 */
public class DateUtil {

    public static final String DATE = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(Date date) {
        return format(DATE, date);
    }

    public static String toDateString(Date date) {
        return formatDate(date);
    }

    public static String formatDateTime(Date date) {
        return format(DATE_TIME, date);
    }

    /** "HH:mm", comparable as text with the cloud start_time/end_time. */
    public static String getCurrentTime() {
        return format("HH:mm", new Date());
    }

    public static String getCurrentDateTime() {
        return formatDateTime(new Date());
    }

    /** Accepts "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd"; null when neither fits. */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : new String[]{DATE_TIME, DATE}) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static Date parseDateTime(String text) {
        return parseDate(text);
    }

    /** Elapsed time as "HH:mm:ss". */
    public static String formatDuration(long millis) {
        long s = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Number of the current local day since the epoch. */
    public static long currentDay() {
        long now = System.currentTimeMillis();
        return (now + TimeZone.getDefault().getOffset(now)) / DAY;
    }

    /** Local midnight that starts the given day number. */
    public static Date dayToDate(long day) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(day * DAY);
        Calendar local = Calendar.getInstance();
        local.clear();
        local.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return local.getTime();
    }

    /** How long ago "then" was, seen from "now" (both "yyyy-MM-dd HH:mm:ss"). */
    public static String getTimeAgo(String then, String now) {
        Date a = parseDate(then), b = parseDate(now);
        if (a == null || b == null) {
            return "";
        }
        long minutes = (b.getTime() - a.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }
}
