/*
 * Static parsers shared by the codecs. parseAtResult does the common step of trimming the reply
 * and rejecting empty text and probe echoes, and the other methods build typed results on top of
 * it. Every parser throws OfflineReqErrorException for a reply it cannot read.
 */
package com.draradex.configlib.socket.api.netty.codec;

import android.text.TextUtils;

import com.draradex.configlib.exception.OfflineReqErrorException;

import model.AtResponse;
import model.ConfigResult;
import model.ScanInfo;
import model.WanIpInfo;
import model.WifiStatusInfo;

/**
 * Reads the collector's AT replies ("+ok", "+ok=value", "+ERR=code"). An empty reply, or the echo of a search probe
 * (another client's datagram), is no reply at all.
 */
public class AtResponseParser {

    /** Code 1 when the reply is "+ok..." and holds the key. */
    public static ConfigResult parseAtResponse(String reply, String key, String probe, String otherProbe) throws OfflineReqErrorException {
        AtResponse response = parseAtResult(reply, probe, otherProbe);
        ConfigResult result = new ConfigResult();
        // A reply that parses but starts with "+ERR" or lacks the key still returns a result, with
        // code -1, rather than throwing.
        result.setCode(response.getCode() == 1 && response.getContent().contains(key) ? 1 : -1);
        return result;
    }

    /** The reply's text, code 1 for "+ok...". */
    public static AtResponse parseAtResult(String reply, String probe, String otherProbe) throws OfflineReqErrorException {
        // A null reply is read as empty, so it throws here; probes are compared against the
        // trimmed text.
        String text = reply == null ? "" : reply.trim();
        if (text.isEmpty() || text.equals(probe) || text.equals(otherProbe)) throw new OfflineReqErrorException(reply);
        // Only the prefix is checked, so "+ok", "+ok=1" and "+okX" all give 1, while "+ERR=x"
        // gives -1.
        return new AtResponse(text.startsWith("+ok") ? 1 : -1, text);
    }

    /** "address,MAC,module". */
    public static ScanInfo parseScanResponse(String reply) throws OfflineReqErrorException {
        String[] f = reply == null ? new String[0] : reply.trim().split(",");
        // Example: "a,b,c" gives ScanInfo(a, b, c), while "a,b" or "a,b,c,d" throws.
        if (f.length != 3) throw new OfflineReqErrorException(reply);
        return new ScanInfo(f[0], f[1], f[2]);
    }

    /** Code 1 when the search answer holds the key (the collector's MAC or the router's name). */
    public static ConfigResult parseVerifyResponse(String reply, String key) {
        ConfigResult result = new ConfigResult();
        // Never throws: a null reply or an empty key gives -1.
        result.setCode(reply != null && !TextUtils.isEmpty(key) && reply.contains(key) ? 1 : -1);
        return result;
    }

    /** The answer to "+ok": whether the collector took the handshake. */
    public static Boolean parseCheckResponse(String reply) throws OfflineReqErrorException {
        // No probes are passed, so only an empty reply throws; any non-empty text that does not
        // start with "+ok" gives false.
        return parseAtResult(reply, null, null).getCode() == 1;
    }

    /** "+ok=mode,address,mask,gateway[,name server]". */
    public static WanIpInfo parseQueryResponse(String reply) throws OfflineReqErrorException {
        String[] f = value(reply).split(",");
        if (f.length < 4) throw new OfflineReqErrorException(reply);
        // Example: "+ok=DHCP,A,M,G" gives address A, gateway G and name server G; with a fifth
        // field N, the name server is N instead. The mask is not kept.
        return new WanIpInfo(f[1], f[3], f.length > 4 ? f[4] : f[3]);
    }

    /** "+ok=state". */
    public static WifiStatusInfo parseStatusResponse(String reply) throws OfflineReqErrorException {
        return new WifiStatusInfo(value(reply));
    }

    private static String value(String reply) throws OfflineReqErrorException {
        String text = parseAtResult(reply, null, null).getContent();
        // A bare "+ok" or an "+ERR" reply carries no value and throws.
        if (!text.startsWith("+ok=")) throw new OfflineReqErrorException(reply);
        return text.substring(4);
    }
}
