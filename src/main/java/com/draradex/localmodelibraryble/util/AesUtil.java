/*
 * Encrypts text with AES/CBC/PKCS5 under the BleConstants key and IV. It also derives a device's
 * default password from its serial number through PasswordEncoder and PasswordFormatter.
 */
package com.draradex.localmodelibraryble.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.codec.HexUtils;
import bluetooth.BleConstants;

public class AesUtil {

    /** AES/CBC/PKCS5 with the default key and IV. */
    public static byte[] encrypt(String text) {
        // Any checked failure, such as a key of the wrong length, is rethrown as
        // IllegalStateException.
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(BleConstants.DEFAULT_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(BleConstants.DEFAULT_IV.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The default device password of a serial number, as hex of its text. */
    public static String formatSecretKey(String sn) {
        // The serial is encrypted to hex, its first RANDOM_LENGTH bytes become alphabet
        // characters, and that text is turned back into hex.
        return HexUtils.stringToHex(PasswordFormatter.format(PasswordEncoder.encode(sn)));
    }
}
