/*
 * Formats epoch seconds for display with the zone's UTC offset appended.
 */
package com.draradex.solarmanpro.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtil {
    /**
     * Seconds since the epoch as a date in the zone, followed by its UTC offset: "2023/11/14
     * 22:13:20 UTC+08:00". Zero or less gives "--".
     */
    public static String parseSecond2DateStrWithUTCStr(long seconds, String pattern, TimeZone timeZone) {
        // Covers 0 and negative input, so unset times show the placeholder.
        if (seconds <= 0) {
            return "--";
        }
        // The default locale applies only to the caller's pattern, such as month names.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(timeZone);
        // XXX writes the offset as +08:00, or Z at zero offset; Locale.ROOT keeps its digits
        // ASCII.
        SimpleDateFormat offset = new SimpleDateFormat("XXX", Locale.ROOT);
        offset.setTimeZone(timeZone);
        Date date = new Date(seconds * 1000);
        String utc = offset.format(date);
        // Z becomes +00:00, so a UTC zone reads UTC+00:00 like every other zone.
        return format.format(date) + " UTC" + ("Z".equals(utc) ? "+00:00" : utc);
    }
}
