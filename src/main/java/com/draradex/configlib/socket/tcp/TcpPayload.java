/*
 * Appends CR LF to a command unless it already ends in LF, in which case it goes out unchanged.
 */
package com.draradex.configlib.socket.tcp;

/** A command as it goes over the collector's TCP stream: one line, ended by CR LF. */
public class TcpPayload {
    private final String data;

    public TcpPayload(String data) {
        this.data = data;
    }

    public String build() {
        return data.endsWith("\n") ? data : data + "\r\n";
    }
}
