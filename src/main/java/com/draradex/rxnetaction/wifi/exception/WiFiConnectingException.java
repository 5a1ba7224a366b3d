/*
 * A checked exception carrying only a message, so callers must catch or declare it.
 */
package com.draradex.rxnetaction.wifi.exception;

/** Joining a Wi-Fi network failed before the phone tried it (the network was refused). */
public class WiFiConnectingException extends Exception {
    public WiFiConnectingException(String message) {
        super(message);
    }
}
