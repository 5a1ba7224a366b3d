/*
 * Sends AT commands for the LAN mode through the shared UdpClient, wrapping each ReplyCodec in a
 * UDP callback that decodes the replies. A null codec gives a null callback, so the command is
 * sent with nothing listening for its reply.
 */
package com.draradex.configlib.socket.api.netty;

import com.draradex.configlib.socket.api.netty.codec.ReplyCodec;
import com.draradex.configlib.socket.udp.UdpCallback;
import com.draradex.configlib.socket.udp.UdpClient;

import request.AtRequest;
import request.KeyedAtRequest;

/** The LAN mode (mode 0): a collector on the phone's network, commands as datagrams, each reply decoded by its codec. */
public class NettyClient {
    private static final NettyClient INSTANCE = new NettyClient();

    public static NettyClient getInstance() {
        return INSTANCE;
    }

    public void sendCommand(AtRequest request, String command, ReplyCodec<?> codec) {
        UdpClient.getInstance(null).sendCommand(request.getIp(), request.getPort(), command, callback(codec));
    }

    public void sendCommandWithTimeout(AtRequest request, String command, ReplyCodec<?> codec, int timeout) {
        UdpClient.getInstance(null).sendCommandWithTimeout(request.getIp(), request.getPort(), command, timeout, callback(codec));
    }

    /** Repeats the command until the codec accepts a reply; the search key is the codec's. */
    public void sendVerifyCommand(KeyedAtRequest request, String command, final ReplyCodec<?> codec, int timeout, String key) {
        // Always sent with untilStopped true, so the repeats go on until a reply is decoded or the
        // timeout passes.
        UdpClient.getInstance(null).sendCommandRepeatedly(request.getIp(), request.getPort(), command, timeout, callback(codec), true);
    }

    private static UdpCallback callback(final ReplyCodec<?> codec) {
        if (codec == null) return null;
        return new UdpCallback() {
            @Override
            public void onFailure(Throwable e) {
                codec.fail(e);
            }

            @Override
            public void onSuccess(String reply) {
                // decode returns true for a handled reply, including one that failed to parse, and
                // that stops a repeated send; a reply that accepts rejects lets the repeats
                // continue.
                if (codec.decode(reply)) UdpClient.getInstance(null).stopRepeating();
            }
        };
    }
}
