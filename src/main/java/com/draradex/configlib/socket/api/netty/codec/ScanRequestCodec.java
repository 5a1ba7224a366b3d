/*
 * Decodes a search answer of exactly three comma-separated fields into a ScanInfo; a reply of any
 * other shape goes to onFailure.
 */
package com.draradex.configlib.socket.api.netty.codec;

import com.draradex.configlib.exception.OfflineReqErrorException;

import callback.AbsCallback;
import model.*;

/** The answer to the search probe. */
public class ScanRequestCodec extends ReplyCodec<ScanInfo> {

    public ScanRequestCodec(AbsCallback callback) {
        super(callback);
    }

    @Override
    ScanInfo parse(String reply) throws OfflineReqErrorException {
        return AtResponseParser.parseScanResponse(reply);
    }
}
