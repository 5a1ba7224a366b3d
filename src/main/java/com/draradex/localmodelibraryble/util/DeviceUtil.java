/*
 * Returns the serial number as the device key; null becomes an empty string.
 */
package com.draradex.localmodelibraryble.util;

public class DeviceUtil {

    /** The part of the advertised name that identifies the device: its serial number. */
    public static String getDeviceKey(String deviceSN) {
        return deviceSN == null ? "" : deviceSN;
    }
}
