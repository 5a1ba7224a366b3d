/*
 * Checked exception holding just the caller's message and no cause.
 */
package com.draradex.configlib.exception;

/** The collector's station link has no valid address yet. */
public class LoggerConfigWslkException extends Exception {
    public LoggerConfigWslkException(String message) {
        super(message);
    }
}
