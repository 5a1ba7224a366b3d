/*
 * Tells a deleted device apart from other refusals: both the 404 status and the exact error code
 * must match.
 */
package com.draradex.solarmanpro.help;

/**
 * What a refused call means.
 */
public class ServerErrorHelper {
    /** The server no longer knows the device: not found, with its device error code. */
    public static boolean checkDeviceIsDeleted(int returnCode, String errorCode) {
        return returnCode == 404 && "DEVICE_NOT_FOUND".equals(errorCode);
    }
}
