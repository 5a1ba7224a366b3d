/*
 * Checked exception with no message or cause; only its type matters.
 */
package com.draradex.configlib.exception;

/** The phone has no location service. */
public class LocationManagerHaveNoException extends Exception {
    public LocationManagerHaveNoException() {
        super();
    }
}
