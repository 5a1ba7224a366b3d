/*
 * Checks a password against a RANDOM_LENGTH alphanumeric pattern; null fails.
 */
package com.draradex.localmodelibraryble.util;

import bluetooth.BleConstants;

public class PasswordValidator {

    /** Eight letters or digits. */
    public static boolean isValid(String password) {
        return password != null && password.matches("[0-9A-Za-z]{" + BleConstants.RANDOM_LENGTH + "}");
    }
}
