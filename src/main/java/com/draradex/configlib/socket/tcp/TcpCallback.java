package com.draradex.configlib.socket.tcp;

import com.draradex.configlib.socket.ReplyCallback;

/** The collector's reply to a command sent over TCP, or why there is none. */
public interface TcpCallback extends ReplyCallback {
}
