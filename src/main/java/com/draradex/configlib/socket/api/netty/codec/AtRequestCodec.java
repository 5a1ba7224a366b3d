/*
 * Decodes a reply into a ConfigResult whose code is 1 only for an "+ok" reply that contains the
 * key; echoes of the probes count as replies that cannot be parsed.
 */
package com.draradex.configlib.socket.api.netty.codec;

import com.draradex.configlib.exception.OfflineReqErrorException;

import callback.AbsCallback;
import model.*;

/** A reply checked for the request's key. */
public class AtRequestCodec extends ReplyCodec<ConfigResult> {
    private final String key;
    private final String probe;
    private final String otherProbe;

    public AtRequestCodec(AbsCallback callback, String key, String probe, String otherProbe) {
        super(callback);
        this.key = key;
        this.probe = probe;
        this.otherProbe = otherProbe;
    }

    @Override
    ConfigResult parse(String reply) throws OfflineReqErrorException {
        // Example: with key "ABC", the reply "+ok=ABC" gives code 1 and "+ERR=x" gives -1.
        return AtResponseParser.parseAtResponse(reply, key, probe, otherProbe);
    }
}
