/*
 * Unchecked exception with a message; throwing code needs no throws clause.
 */
package com.renneto.exception;

public class PermissionRefusedNeverAskException extends RuntimeException{
    public PermissionRefusedNeverAskException(String message) {
        super(message);
    }
}
