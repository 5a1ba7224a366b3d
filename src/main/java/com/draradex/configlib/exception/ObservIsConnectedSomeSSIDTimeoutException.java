/*
 * Extends TimeoutException, so a handler catching TimeoutException also catches it; it carries no
 * message.
 */
package com.draradex.configlib.exception;

/** The phone joined no (other) network in time. */
public class ObservIsConnectedSomeSSIDTimeoutException extends java.util.concurrent.TimeoutException {
    public ObservIsConnectedSomeSSIDTimeoutException() {
        super();
    }
}
