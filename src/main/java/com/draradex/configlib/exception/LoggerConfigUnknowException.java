/*
 * Checked exception that carries only the caller's message, with no cause attached.
 */
package com.draradex.configlib.exception;

/** The collector gave no usable answer to a verification. */
public class LoggerConfigUnknowException extends Exception {
    public LoggerConfigUnknowException(String message) {
        super(message);
    }
}
