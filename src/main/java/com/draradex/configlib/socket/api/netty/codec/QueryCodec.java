/*
 * Decodes the station address reply into a WanIpInfo; replies with no value or with fewer than
 * four fields go to onFailure.
 */
package com.draradex.configlib.socket.api.netty.codec;

import com.draradex.configlib.exception.OfflineReqErrorException;

import callback.AbsCallback;
import model.*;

/** The station address (AT+WANN). */
public class QueryCodec extends ReplyCodec<WanIpInfo> {

    public QueryCodec(AbsCallback callback) {
        super(callback);
    }

    @Override
    WanIpInfo parse(String reply) throws OfflineReqErrorException {
        return AtResponseParser.parseQueryResponse(reply);
    }
}
