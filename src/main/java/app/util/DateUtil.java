/*
 * Static helpers over the system clock in milliseconds.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The clock and date texts of the BLE tool.
 */
public class DateUtil {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String formatDate(long time, String pattern) {
        // A new formatter per call, in the device locale; pattern follows SimpleDateFormat.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
