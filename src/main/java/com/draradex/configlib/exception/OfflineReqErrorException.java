/*
 * Checked exception whose message puts a fixed label in front of the reply that could not be read,
 * which may be null.
 */
package com.draradex.configlib.exception;

/** The collector's reply could not be parsed. */
public class OfflineReqErrorException extends Exception {
    public OfflineReqErrorException(String reply) {
        super("unexpected reply: " + reply);
    }
}
