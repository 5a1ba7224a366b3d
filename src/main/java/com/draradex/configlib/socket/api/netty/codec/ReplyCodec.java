/*
 * Base class for the reply decoders. decode parses the reply, checks it with accepts, and passes
 * either the result or the parse error to the callback, then returns whether the reply was
 * handled.
 */
package com.draradex.configlib.socket.api.netty.codec;

import com.draradex.configlib.exception.OfflineReqErrorException;

import callback.AbsCallback;

/** Decodes one kind of collector reply for the LAN client and hands it to the callback. */
public abstract class ReplyCodec<T> {
    private final AbsCallback<T> callback;

    /**
     * Package-private, so only codecs in this package can extend this class.
     */
    ReplyCodec(AbsCallback<T> callback) {
        this.callback = callback;
    }

    abstract T parse(String reply) throws OfflineReqErrorException;

    /** Whether the reply was taken (a verification takes only the expected one). */
    boolean accepts(T result) {
        return true;
    }

    public boolean decode(String reply) {
        try {
            T result = parse(reply);
            if (!accepts(result)) return false;
            callback.onSuccess(result);
            return true;
        } catch (OfflineReqErrorException e) {
            callback.onFailure(e);
            return true;
        }
    }

    public void fail(Throwable e) {
        callback.onFailure(e);
    }
}
