/*
 * Checked exception with no message; its type alone tells the caller what happened.
 */
package com.draradex.configlib.exception;

/** The phone came back from the Wi-Fi settings joined to no network. */
public class HaveNotConnectToSomeWiFiException extends Exception {
    public HaveNotConnectToSomeWiFiException() {
        super();
    }
}
