/*
 * Walks a scan record's advertising structures to find the collector's key use mode, and tests its
 * two bits.
 */
package com.draradex.localmodelibraryble.util;

/**
 * Reads the key use mode a collector advertises: the byte after the company id in the
 * manufacturer-specific data. Bit 0: encryption supported; bit 1: new device, which needs its
 * password given.
 */
public class BleDataUtil {

    public static int parseSecretKeyUseMode(byte[] scanRecord) {
        // Each structure is a length byte followed by that many bytes; a zero length or the
        // record's end stops the walk. Example: for 02 01 06 05 FF 34 12 03 00, the walk skips to
        // i = 3, finds type FF and returns byte i+4, which is 3.
        for (int i = 0; scanRecord != null && i + 1 < scanRecord.length && scanRecord[i] > 0; i += (scanRecord[i] & 0xFF) + 1) {
            // A length of at least 4 means the type, two company id bytes and the mode byte are
            // all present.
            if ((scanRecord[i + 1] & 0xFF) == 0xFF && scanRecord[i] >= 4 && i + 4 < scanRecord.length) {
                return scanRecord[i + 4] & 0xFF;
            }
        }
        // With no record or no manufacturer data the mode is 0, so neither bit is set.
        return 0;
    }

    public static boolean isSupportEncrypt(int mode) {
        return (mode & 0x01) != 0;
    }

    public static boolean isNewDevice(int mode) {
        return (mode & 0x02) != 0;
    }
}
