package com.telribex.reginet.yizhangb.utils;

import java.util.Calendar;

public class DateUtil {
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** Calendar.DAY_OF_WEEK (1 = Sunday) to its Chinese name. */
    public static String formatWeek(int dayOfWeek) {
        // Accepts 1 to 7 only. Any other value throws ArrayIndexOutOfBoundsException.
        return WEEKS[dayOfWeek - 1];
    }

    /** Whether a server time in seconds falls on yesterday's date. */
    public static boolean isYesterday(long seconds) {
        Calendar day = Calendar.getInstance();
        // Server seconds are converted to milliseconds and read in the device's time zone.
        day.setTimeInMillis(seconds * 1000L);
        Calendar yesterday = Calendar.getInstance();
        // Going back one day also crosses year ends, so the year must match too: on 1 January,
        // yesterday is 31 December of the year before.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        return day.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR);
    }
}
