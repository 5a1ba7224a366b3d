/*
 * Checked exception with no message or cause; its type is the whole signal.
 */
package com.draradex.configlib.exception;

/** The user chose to retry the configuration from the start. */
public class LoggerConfigRetryException extends Exception {
    public LoggerConfigRetryException() {
        super();
    }
}
