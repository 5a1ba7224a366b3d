/*
 * Checked exception whose message names the network the phone joined and the one that was wanted.
 */
package com.draradex.configlib.exception;

/** The phone came back from the Wi-Fi settings joined to another network. */
public class ConnectWiFiBySetException extends Exception {
    public ConnectWiFiBySetException(String connectedSsid, String wantedSsid) {
        super("connected to " + connectedSsid + " instead of " + wantedSsid);
    }
}
