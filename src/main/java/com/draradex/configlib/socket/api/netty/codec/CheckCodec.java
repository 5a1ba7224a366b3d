/*
 * Decodes the handshake reply into true for an "+ok" answer and false for any other non-empty
 * text; an empty reply goes to onFailure.
 */
package com.draradex.configlib.socket.api.netty.codec;

import com.draradex.configlib.exception.OfflineReqErrorException;

import callback.AbsCallback;
import model.*;

/** The answer to the "+ok" handshake. */
public class CheckCodec extends ReplyCodec<Boolean> {

    public CheckCodec(AbsCallback callback) {
        super(callback);
    }

    @Override
    Boolean parse(String reply) throws OfflineReqErrorException {
        return AtResponseParser.parseCheckResponse(reply);
    }
}
