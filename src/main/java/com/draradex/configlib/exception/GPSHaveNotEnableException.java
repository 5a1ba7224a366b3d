/*
 * Checked exception with no message or cause; only its type carries meaning.
 */
package com.draradex.configlib.exception;

/** Neither the GPS nor the network location provider is on. */
public class GPSHaveNotEnableException extends Exception {
    public GPSHaveNotEnableException() {
        super();
    }
}
