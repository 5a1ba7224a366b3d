/*
 * Small codec helpers: text to hex through HexUtils, and a decimal id string to an int.
 */
package common;

import app.codec.HexUtils;

public class CodecUtil {

    /** Hex of the text's bytes. */
    public static String toHex(String text) {
        return HexUtils.stringToHex(text);
    }

    /** A decimal id such as a mesh id. */
    public static int parseId(String id) {
        // Surrounding spaces are trimmed; any other non-digit, or a value out of int range, makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(id.trim());
    }
}
