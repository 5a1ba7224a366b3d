/*
 * Receives either a collector reply string or the error that took its place.
 */
package com.draradex.configlib.socket;

/** The collector's reply to a command, or why there is none. */
public interface ReplyCallback {
    void onFailure(Throwable e);

    void onSuccess(String reply);
}
