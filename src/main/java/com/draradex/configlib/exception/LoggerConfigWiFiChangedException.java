/*
 * Checked exception that carries only a message supplied by the caller and wraps no underlying
 * cause.
 */
package com.draradex.configlib.exception;

/** The phone's Wi-Fi connection changed while the collector was being configured or verified. */
public class LoggerConfigWiFiChangedException extends Exception {
    public LoggerConfigWiFiChangedException(String message) {
        super(message);
    }
}
