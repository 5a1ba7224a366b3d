/*
 * All white space goes before the check: " ab 12 " gives "AB12", "AB-12" gives "", null gives "".
 */
package localmode;

/**
 * A collector serial number as typed: spaces dropped and letters upper-cased; "" when anything but letters and
 * digits remains.
 */
public class SnUtil {

    public static String formatSn(String input) {
        String sn = input == null ? "" : input.replaceAll("\\s", "").toUpperCase();
        return sn.matches("[A-Z0-9]+") ? sn : "";
    }
}
