/*
 * Returns device details straight from android.os.Build, with no caching, and tells whether the
 * running API level is below 23, Marshmallow's.
 */
package com.draradex.configlib.utils;

import android.os.Build;

/** The phone, as the configuration log records it, and the platform checks the configuration branches on. */
public class AndroidVersionUtils {
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /** Before Android 6, which runs without runtime permissions and their dialogs. */
    public static boolean isLowVersion() {
        // SDK_INT is the device's running API level, not the app's target level.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}
