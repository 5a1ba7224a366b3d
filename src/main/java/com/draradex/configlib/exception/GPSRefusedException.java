/*
 * Checked exception carrying neither message nor cause, only its type.
 */
package com.draradex.configlib.exception;

/** The user declined to turn location on. */
public class GPSRefusedException extends Exception {
    public GPSRefusedException() {
        super();
    }
}
