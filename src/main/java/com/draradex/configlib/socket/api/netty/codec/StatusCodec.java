/*
 * Decodes a station link reply into a WifiStatusInfo holding the text after "+ok="; replies
 * without that prefix go to onFailure.
 */
package com.draradex.configlib.socket.api.netty.codec;

import com.draradex.configlib.exception.OfflineReqErrorException;

import callback.AbsCallback;
import model.*;

/** The station link (AT+WSLK). */
public class StatusCodec extends ReplyCodec<WifiStatusInfo> {

    public StatusCodec(AbsCallback callback) {
        super(callback);
    }

    @Override
    WifiStatusInfo parse(String reply) throws OfflineReqErrorException {
        return AtResponseParser.parseStatusResponse(reply);
    }
}
