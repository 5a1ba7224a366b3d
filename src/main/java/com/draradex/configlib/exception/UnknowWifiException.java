/*
 * Checked exception with no message or cause; only its type carries meaning.
 */
package com.draradex.configlib.exception;

/** The phone is on no known Wi-Fi network. */
public class UnknowWifiException extends Exception {
    public UnknowWifiException() {
        super();
    }
}
