/*
 * Checked exception carrying only a message; callers must declare or catch it.
 */
package com.renneto.exception;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
