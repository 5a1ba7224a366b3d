/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.renneto.exception;

public class PermissionRefuseException extends RuntimeException{

    public PermissionRefuseException(String message) {
        super(message);
    }
}
