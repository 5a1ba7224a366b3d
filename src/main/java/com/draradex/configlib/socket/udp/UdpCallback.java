package com.draradex.configlib.socket.udp;

/** The collector's reply to a command sent over UDP, or why there is none. */
public interface UdpCallback {
    void onFailure(Throwable e);

    void onSuccess(String reply);
}
