/*
 * Runs command exchanges with the collector on new background threads and leaves the transport to
 * exchange in a subclass. A single send reports the reply or the IOException once. A repeated send
 * keeps exchanging, waiting up to a second each time, and feeds every reply to the callback until
 * stopRepeating clears the shared flag or the time runs out. Callbacks run on those worker
 * threads, not on the caller's thread.
 */
package com.draradex.configlib.socket;

import java.io.IOException;
import java.net.SocketTimeoutException;

/** Sends commands to the collector, each on its own thread, answering through its callback; the link is the subclass's. */
public abstract class CommandClient {
    /**
     * In seconds; used by sendCommand.
     */
    protected static final int DEFAULT_TIMEOUT = 10;
    private final String name;
    /**
     * Volatile because a callback or another thread clears it while the repeat thread polls it.
     * There is one flag per client, so every repeated send on the same client shares it.
     */
    protected volatile boolean repeating;

    protected CommandClient(String name) {
        this.name = name;
    }

    /** Sends the command and waits timeout seconds for the reply line; 0 sends without waiting. */
    protected abstract String exchange(String ip, int port, String command, int timeout) throws IOException;

    /** After a failure other than a timeout, before a repeated send goes again. */
    protected void afterError() {
    }

    public void sendCommand(String ip, int port, String command, ReplyCallback callback) {
        sendCommandWithTimeout(ip, port, command, DEFAULT_TIMEOUT, callback);
    }

    /** Waits timeout seconds for the reply; 0 sends without waiting (and without a callback). */
    public void sendCommandWithTimeout(final String ip, final int port, final String command, final int timeout, final ReplyCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String reply = exchange(ip, port, command, timeout);
                    // Only IOException is caught; a runtime exception from exchange or from the
                    // callback ends the thread without being reported.
                    if (callback != null) callback.onSuccess(reply);
                } catch (IOException e) {
                    if (callback != null) callback.onFailure(e);
                }
            }
        }, name + "-command").start();
    }

    /** Sends the command once a second, handing on each reply, until stopRepeating() or timeout seconds have passed. */
    public void sendCommandRepeatedly(final String ip, final int port, final String command, final int timeout, final ReplyCallback callback, final boolean untilStopped) {
        // Set before the thread starts, so a stopRepeating call made right after this still ends
        // the loop after its first exchange.
        repeating = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long end = System.currentTimeMillis() + timeout * 1000L;
                do {
                    try {
                        // The callback must not be null here. A SocketTimeoutException just means
                        // no reply this round, while other IOExceptions call afterError before the
                        // loop goes on.
                        callback.onSuccess(exchange(ip, port, command, 1));
                    } catch (SocketTimeoutException ignored) {
                    } catch (IOException e) {
                        afterError();
                    }
                } while (untilStopped && repeating && System.currentTimeMillis() < end);
                // Reached only when nothing called stopRepeating; a callback that stops the repeat
                // also suppresses this failure.
                if (repeating) callback.onFailure(new SocketTimeoutException("no reply in " + timeout + " s"));
                repeating = false;
            }
        }, name + "-repeat").start();
    }

    public void stopRepeating() {
        repeating = false;
    }
}
