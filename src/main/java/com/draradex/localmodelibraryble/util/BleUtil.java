/*
 * Maps between serial numbers and advertised names, and sorts connect error codes into groups.
 */
package com.draradex.localmodelibraryble.util;

import bluetooth.BleConstants;
import bluetooth.BleErrorMessages;
import cn.com.heaton.blelibrary.ble.BleStates;

public class BleUtil {

    /** The name a collector advertises. */
    public static String getDeviceName(String sn) {
        return BleConstants.AP_PREFIX + sn;
    }

    /** The serial number in a collector's advertised name. */
    public static String getDeviceSn(String name) {
        // Null, and names without the prefix, are returned unchanged.
        return name != null && name.startsWith(BleConstants.AP_PREFIX) ? name.substring(BleConstants.AP_PREFIX.length()) : name;
    }

    public static boolean isValidPassword(String password) {
        return PasswordValidator.isValid(password);
    }

    /** Password failures: connecting again cannot help. */
    public static boolean isReleaseCode(int code) {
        // Any code in the closed range from ERROR_PASSWORD_WRONG to ERROR_PASSWORD_NONE counts.
        return code <= BleErrorMessages.ERROR_PASSWORD_NONE && code >= BleErrorMessages.ERROR_PASSWORD_WRONG;
    }

    /** The device lacks the service the link needs. */
    public static boolean isReportCode(int code) {
        return code == BleStates.NoService;
    }
}
