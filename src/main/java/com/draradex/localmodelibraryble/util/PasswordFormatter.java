/*
 * Turns the hex of the encrypted bytes into a password of RANDOM_LENGTH alphabet characters.
 */
package com.draradex.localmodelibraryble.util;

import app.codec.HexUtils;
import bluetooth.BleConstants;

public class PasswordFormatter {

    /** The first bytes of the encoded hex, each as one character of the password alphabet. */
    public static String format(String encoded) {
        byte[] bytes = HexUtils.hexToBytes(encoded);
        // Fewer bytes than the characters needed gives an empty password.
        if (bytes.length < BleConstants.RANDOM_LENGTH) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < BleConstants.RANDOM_LENGTH; i++) {
            // The byte is masked to 0..255 and taken modulo the alphabet length; for example, 0xC8
            // becomes 200, and 200 mod the length picks the character.
            sb.append(BleConstants.CHARSET_ALPHANUMERIC.charAt((bytes[i] & 0xFF) % BleConstants.CHARSET_ALPHANUMERIC.length()));
        }
        return sb.toString();
    }
}
