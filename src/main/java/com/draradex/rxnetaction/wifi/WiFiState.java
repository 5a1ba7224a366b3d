/*
 * Immutable value object. Both ints are fixed in the constructor and only read back through the
 * getters, with no check of their range.
 */
package com.draradex.rxnetaction.wifi;

/** A change of the phone's Wi-Fi state: the WifiManager WIFI_STATE_* value now and before. */
public class WiFiState {
    private final int state;
    private final int previousState;

    public WiFiState(int state, int previousState) {
        this.state = state;
        this.previousState = previousState;
    }

    public int getState() { return state; }

    public int getPreviousState() { return previousState; }
}
