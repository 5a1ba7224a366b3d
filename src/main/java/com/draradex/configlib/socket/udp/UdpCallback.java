package com.draradex.configlib.socket.udp;

import com.draradex.configlib.socket.ReplyCallback;

/** The collector's reply to a command sent over UDP, or why there is none. */
public interface UdpCallback extends ReplyCallback {
}
