package com.zenvivik.online.utils;

/**
 * Time stamps (milliseconds) as text.
 */
public class TimeUtils {

    /** Date and time, e.g. "2018-03-01 14:05". */
    public static String format(long millis) {
        // Minute precision; the pattern has no seconds.
        return DateUtil.longToString(millis, "yyyy-MM-dd HH:mm");
    }

    /** Date only, e.g. "2018-03-01". */
    public static String getTime(long millis) {
        // The date only; the time of day is dropped.
        return DateUtil.longToString(millis, DateUtil.YYYYMMDD);
    }
}
