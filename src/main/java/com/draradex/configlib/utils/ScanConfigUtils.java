/*
 * Hands back a fixed scan-reuse window and the record WifiRecordStore holds; nothing is computed
 * or stored here.
 */
package com.draradex.configlib.utils;

import com.draradex.configlib.help.WifiRecordStore;

/** The Wi-Fi scan settings of the configuration screens, and the result data a run hands back. */
public class ScanConfigUtils {
    /** Scan results younger than this (ms) are used again. */
    public static long getScanConfig() {
        // Milliseconds, so 30_000 is 30 seconds.
        return 30_000;
    }

    /** The run's record (serial number, router, the access point joined) as JSON; "" before any run. */
    public static String getResultData() {
        return WifiRecordStore.getInstance().getRecord();
    }
}
