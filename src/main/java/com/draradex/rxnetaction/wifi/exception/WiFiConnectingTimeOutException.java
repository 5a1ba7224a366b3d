/*
 * A checked exception with only a message, which callers must catch or declare.
 */
package com.draradex.rxnetaction.wifi.exception;

/** Joining a Wi-Fi network took longer than allowed. */
public class WiFiConnectingTimeOutException extends Exception {
    public WiFiConnectingTimeOutException(String message) {
        super(message);
    }
}
