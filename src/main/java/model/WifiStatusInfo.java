/*
 * Immutable; state is stored exactly as passed, with no parsing or normalising.
 */
package model;

/** The collector's station link (AT+WSLK): "Disconnected", "RF Off" or the router it is joined to. */
public class WifiStatusInfo {
    private final String state;

    public WifiStatusInfo(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
