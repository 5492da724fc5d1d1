/*
 * Forwards to DateUtil. format writes date and time, and parse accepts date-time or date alone,
 * giving null when neither fits.
 */
package com.solvino.cpa.view;

import com.solvino.cpa.util.DateUtil;

import java.util.Date;

/**
 * Same job as DateUtil, which does the work.
 */
public class DateFormatter {

    public static Date parse(String text) {
        return DateUtil.parseDate(text);
    }

    public static String format(Date date) {
        return DateUtil.formatDateTime(date);
    }

    public static String getTimeAgo(String then, String now) {
        return DateUtil.getTimeAgo(then, now);
    }
}
