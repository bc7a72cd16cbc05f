/*
 * Formats millisecond times as text and names weekdays. Most methods go through getTime(long,
 * SimpleDateFormat). getTime(long) reuses the shared DEFAULT_DATE_FORMAT, while the date-only and
 * clock-time methods build a new format on each call. Weekday names come from DateUtil.formatWeek,
 * which takes a Calendar.DAY_OF_WEEK value.
 */
package com.telribex.reginet.yizhangb.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * One instance shared by every caller of getTime(long) and by any outside code that passes it
     * in.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }

    public static String getTime(long timeInMillis) {
        return getTime(timeInMillis, DEFAULT_DATE_FORMAT);
    }

    /** Date only, "yyyy-MM-dd". */
    public static String getDate(long timeInMillis) {
        return getTime(timeInMillis, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
    }

    /** Clock time now, "HH:mm". */
    public static String getNowTime() {
        return getTime(getCurrentTimeInLong(), new SimpleDateFormat("HH:mm", Locale.CHINA));
    }

    /** Today's weekday, e.g. "星期一". */
    public static String getTodayWeek() {
        return DateUtil.formatWeek(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
    }

    /** Weekday of a "yyyy-MM-dd" date, e.g. "星期一". */
    public static String getWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            // A date that does not parse becomes an unchecked exception whose message is the bad
            // input, so callers are not forced to handle ParseException.
            throw new IllegalArgumentException(date, e);
        }
        return DateUtil.formatWeek(calendar.get(Calendar.DAY_OF_WEEK));
    }
}
