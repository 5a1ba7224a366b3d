/*
 * Parses a collector reply for the key given at construction through AtResponseParser, and accepts
 * the resulting ConfigResult only when its code is exactly 1; every other code is rejected.
 */
package com.draradex.configlib.socket.api.netty.codec;

import com.draradex.configlib.exception.OfflineReqErrorException;

import callback.AbsCallback;
import model.*;

/** A search answer that holds the key; other answers are not taken. */
public class VerifyCodec extends ReplyCodec<ConfigResult> {
    private final String key;

    public VerifyCodec(AbsCallback callback, String key) {
        super(callback);
        this.key = key;
    }

    @Override
    ConfigResult parse(String reply) throws OfflineReqErrorException {
        return AtResponseParser.parseVerifyResponse(reply, key);
    }

    @Override
    boolean accepts(ConfigResult result) {
        return result.getCode() == 1;
    }
}
