/*
 * Encrypts a serial number with AesUtil and returns the cipher bytes as hex.
 */
package com.draradex.localmodelibraryble.util;

import app.codec.HexUtils;

public class PasswordEncoder {

    /** Hex of the serial number encrypted with the default key. */
    public static String encode(String sn) {
        return HexUtils.bytesToHex(AesUtil.encrypt(sn));
    }
}
