package com.draradex.configlib.socket.tcp;

/** The collector's reply to a command sent over TCP, or why there is none. */
public interface TcpCallback {
    void onFailure(Throwable e);

    void onSuccess(String reply);
}
