/*
 * Probes a host by a bare TCP connect that is closed at once without sending anything.
 */
package com.draradex.configlib.utils;

import java.net.InetSocketAddress;
import java.net.Socket;

public class NetworkUtil {
    private static final int TIMEOUT_MS = 3000;

    /** Whether a connection to host ("name[:port][/path]", port 80 by default) opens within 3 s. */
    public static boolean isHostReachable(String host) {
        String address = host.split("/", 2)[0];
        int colon = address.lastIndexOf(':');
        // The last colon splits off the port, so "box:8080/x" gives box and 8080; a non-numeric
        // port throws NumberFormatException, since it is parsed outside the try.
        int port = colon > 0 ? Integer.parseInt(address.substring(colon + 1)) : 80;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(colon > 0 ? address.substring(0, colon) : address, port), TIMEOUT_MS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
