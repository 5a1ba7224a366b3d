/*
 * Decodes any reply into its trimmed text, with code 1 when it starts with "+ok".
 */
package com.draradex.configlib.socket.api.netty.codec;

import com.draradex.configlib.exception.OfflineReqErrorException;

import callback.AbsCallback;
import model.*;

/** A reply with its text. */
public class AtResponseCodec extends ReplyCodec<AtResponse> {
    private final String[] probes;

    public AtResponseCodec(AbsCallback callback, String... probes) {
        super(callback);
        this.probes = probes;
    }

    @Override
    AtResponse parse(String reply) throws OfflineReqErrorException {
        // The first two probes, if given, are the echoes to reject; any further ones are ignored,
        // and missing ones are passed as null.
        return AtResponseParser.parseAtResult(reply, probes.length > 0 ? probes[0] : null, probes.length > 1 ? probes[1] : null);
    }
}
