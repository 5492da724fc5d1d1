/*
 * Forwards to DateUtil without changes of its own.
 */
package com.solvino.cpa.util;

import java.util.Date;

/**
 * Same job as DateUtil, which does the work.
 */
public class TimeUtils {

    public static String formatDate(Date date) {
        return DateUtil.formatDate(date);
    }

    public static String formatDateTime(Date date) {
        return DateUtil.formatDateTime(date);
    }

    /**
     * Epoch milliseconds, shown as "yyyy-MM-dd HH:mm:ss" in the device's default time zone.
     */
    public static String formatMillis(long millis) {
        return DateUtil.formatDateTime(new Date(millis));
    }

    public static Date parseDateTime(String text) {
        return DateUtil.parseDateTime(text);
    }
}
