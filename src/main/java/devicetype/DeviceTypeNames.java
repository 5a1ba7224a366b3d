/*
 * Returns defaultName for a null or empty type, otherwise the type upper-cased, so "ab1" becomes
 * "AB1".
 */
package devicetype;

import android.text.TextUtils;

/**
 * The name a device type goes by in messages: its type code, upper-cased as the launcher matches it.
 */
public class DeviceTypeNames {

    public static String getName(String deviceType, String defaultName) {
        return TextUtils.isEmpty(deviceType) ? defaultName : deviceType.toUpperCase();
    }
}
