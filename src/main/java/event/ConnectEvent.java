/*
 * Carries one immutable flag set at construction: true when connected, false when the link
 * dropped.
 */
package event;

/** Posted on EventBus when the BLE link to the device connects or drops. */
public class ConnectEvent {
    private final boolean connected;

    public ConnectEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
