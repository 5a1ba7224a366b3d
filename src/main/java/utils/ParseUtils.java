/*
 * Both helpers treat null like empty text. parseNumber trims first, so " 42 " gives 42, while
 * "4.2" or a value beyond int range gives 0.
 */
package utils;

import android.text.TextUtils;

public class ParseUtils {

    public static String defaultIfEmpty(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /** The whole number the text holds, 0 for none. */
    public static int parseNumber(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
